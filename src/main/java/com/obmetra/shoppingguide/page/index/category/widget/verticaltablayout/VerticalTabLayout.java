/*
 * Lists tabs top to bottom in a scrollable column built from a TabAdapter, keeping at most one tab
 * selected. setTabAdapter rebuilds every tab and selects the first. A click selects that tab and
 * then tells each listener whether it was a new selection or a repeat. setTabSelected only
 * restyles the tabs and never notifies listeners.
 */
package com.obmetra.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直排列的 tab，由 TabAdapter 提供标题；点击 tab 选中它并通知监听者
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Applied only when tabs are created, so setTabHeight must be called before setTabAdapter to
     * take effect.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected; it is reset each time the adapter is replaced.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // The reset leaves nothing selected when the adapter is empty; when it has tabs, the first
        // one is selected below.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The index is copied into a final local so each click listener keeps its own
            // position.
            final int position = i;
            final TabView tab = new TabView(getContext(), adapter.getTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared before setTabSelected changes it: clicking tab 2 while tab 2 is
                    // selected fires onTabReselected, while clicking tab 3 fires onTabSelected.
                    boolean reselected = position == selectedPosition;
                    setTabSelected(position);
                    for (OnTabSelectedListener listener : listeners) {
                        if (reselected) {
                            listener.onTabReselected(tab, position);
                        } else {
                            listener.onTabSelected(tab, position);
                        }
                    }
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            // Selects tab 0 without notifying listeners, since setTabSelected only restyles.
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        // Restyles every tab; a position out of range leaves every tab unchecked.
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TabView) tabStrip.getChildAt(i)).setTabChecked(i == position);
        }
    }

    public interface TabAdapter {
        int getCount();

        String getTitle(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
