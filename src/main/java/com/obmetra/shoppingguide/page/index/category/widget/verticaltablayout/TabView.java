/*
 * One tab label in VerticalTabLayout; setTabChecked changes the selected state, text color and
 * background together, and the constructor starts every tab unchecked.
 */
package com.obmetra.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;

/**
 * VerticalTabLayout 中的一个 tab
 */
public class TabView extends TextView {

    public TabView(Context context, String title) {
        super(context);
        setText(title);
        setGravity(Gravity.CENTER);
        setTabChecked(false);
    }

    /**
     * Package-private, so only code in this package can change a tab's checked look.
     */
    void setTabChecked(boolean checked) {
        setSelected(checked);
        setTextColor(getResources().getColor(checked ? R.color.color_main : R.color.color_text));
        setBackgroundColor(getResources().getColor(checked ? R.color.color_white : R.color.color_bg));
    }
}
