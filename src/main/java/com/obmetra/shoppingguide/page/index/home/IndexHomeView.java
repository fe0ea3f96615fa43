/*
 * Declares what the home presenter reaches through: the tab pager and strip, the hot-search text,
 * the category grid, the error-reload block, the sign-in blocks, the floating block, the host
 * activity and the host fragment. The presenter calls these getters on every use rather than
 * caching the results. It treats a null error-reload block as a sign that the view is gone.
 */
package com.obmetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.obmetra.shoppingguide.ui.widget.HackyViewPager;
import com.obmetra.shoppingguide.ui.widget.MyGridView;
import com.obmetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    View getPHolder();

    View getMsgPointView();

    LinearLayout getStrategyBtn();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    TextView getSearchRecommendText();

    MyGridView getGridPop();

    LinearLayout getErrorReloadBase();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignBaseLinear();

    LinearLayout getStrategyContainer();

    Activity getHostActivity();

    /**
     * Its child fragment manager hosts the per-tab goods pages that the presenter builds.
     */
    Fragment getFragment();

    LinearLayout getFloatBase();

    LinearLayout getFloatClose();

    SuperDraweeView getFloatImage();
}
