// Stand-in for the SwipeToLoadLayout library, which no registry serves: the support library's
// SwipeRefreshLayout does the pull-down; setRefreshing(boolean) is inherited.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * Calls setEnabled, so isEnabled changes too; the library's setRefreshEnabled only sets a
     * refresh flag.
     */
    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
