/*
 * A horizontal tab strip bound to a ViewPager. setViewPager builds one text tab per adapter page,
 * and a page-change listener restyles and scrolls the strip when the selected page changes.
 * Spacing is read only when tabs are built and text sizes only when tabs are restyled, so the
 * setters belong before setViewPager. All tabs sit in a single LinearLayout child, so a tab's
 * index equals its page index.
 */
package com.obmetra.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.util.common.DisplayUtil;

/**
 * 横向滚动的页面标题条，与 ViewPager 绑定：点击标题切换页面，当前页的标题高亮
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    /**
     * Padding in dp, converted per tab when the strip is built.
     */
    private int spacingLeft = 10;
    private int spacingRight = 10;
    /**
     * Subtracted from the selected tab's left edge, so a tab at 300px with an offset of 100
     * scrolls to 200. HorizontalScrollView clamps values that fall out of range.
     */
    private int scrollOffset;
    private float textSize = 14.0F;
    private float selectedTextSize = 16.0F;
    /**
     * A single shared instance, so setViewPager can remove it before adding it and keep one
     * registration per pager.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markTab(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        // The strip is this scroll view's only child, since a HorizontalScrollView takes just one.
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 每个标题左右的间距，dp
     */
    public void setTabSpacing(int left, int right) {
        // Takes effect only on the next setViewPager.
        spacingLeft = left;
        spacingRight = right;
    }

    /**
     * 当前标题滚动到的位置相对左边的偏移，px
     */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /**
     * 普通与选中标题的字号，sp
     */
    public void setTextSize(float normal, float selected) {
        // Applied on the next markTab, which means the next page change or setViewPager.
        textSize = normal;
        selectedTextSize = selected;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clears the old tabs so that rebinding after an adapter change does not append
        // duplicates.
        tabStrip.removeAllViews();
        // Requires the pager to have an adapter, because count and titles are read from it.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // A final copy captured by the click listener, so each tab keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(DisplayUtil.dp2px(spacingLeft), 0, DisplayUtil.dp2px(spacingRight), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the pager, whose page-change listener then restyles the strip.
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Removing first avoids a second registration when the same pager is bound twice.
        pager.removeOnPageChangeListener(pageChangeListener);
        pager.addOnPageChangeListener(pageChangeListener);
        // Styles the current page's tab at once, because onPageSelected does not fire for the page
        // already showing.
        markTab(pager.getCurrentItem());
    }

    private void markTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // The selected tab gets the larger size, bold weight and full white. Others get normal
            // weight and the dimmer color.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_white : R.color.color_white_70));
        }
        // Guards against a position past the last tab, as when no tabs are built. The loop above
        // then simply marks none.
        if (position < tabStrip.getChildCount()) {
            smoothScrollTo(tabStrip.getChildAt(position).getLeft() - scrollOffset, 0);
        }
    }
}
