/*
 * Home page fragment that builds a collapsing header with a tab strip and pager, and leaves
 * loading, refresh and push-driven page jumps to a presenter. createView inflates the layout, pads
 * the top area by the status bar height, and stores the refresh layout, coordinator and app bar in
 * static fields. initView then uses those fields to attach the tab indicator, to collect the
 * floating buttons into static fields, and to turn pull-to-refresh on only while the app bar is
 * fully expanded. Finally initView marks the view as created and calls loadData, which asks the
 * presenter for data only while the fragment is visible and the pager has no adapter yet.
 */
package com.obmetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.obmetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.obmetra.shoppingguide.ui.widget.HackyViewPager;
import com.obmetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.obmetra.shoppingguide.util.common.DisplayUtil;
import com.obmetra.shoppingguide.util.common.LogUtil;
import com.obmetra.shoppingguide.util.network.NetworkSettingUtil;
import com.obmetra.shoppingguide.util.statistics.PageStatistics;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页 fragment
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineNewView {
    /**
     * Fields marked with Bind are filled through this class's ViewBinder and are set back to null
     * by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * This field is static, so it is shared by every instance. createView assigns it, and the app
     * bar offset listener switches its refresh state on and off.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The presenter is created in initPresenter. loadData, onRefresh and onNewIntent all call it,
     * so it must be set before any of them runs.
     */
    private static IndexNineNewPresenter presenter;

    /**
     * Both fields are assigned in createView. initView reads appBarLayout to register the offset
     * listener, so initView depends on createView having run first.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    private LinearLayout topBaseLayout;
    private CustomTabLayout tabLayout;
    /**
     * AppBarLayout 竖直方向偏移量
     */
    public static int verticalOffset = 0;

    /**
     * onNewIntent sets these two fields and clears the flag right after the jump is handed to the
     * presenter.
     */
    private String pendingJumpUrl = "";
    private boolean hasPendingJump = false;

    /**
     * These views are found in initView and exposed through static getters. They therefore belong
     * to whichever instance last ran initView.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * Returns false only for KEYCODE_BACK and true for any other key code; the event argument is
     * not read. For example, KEYCODE_BACK gives false and KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        boolean notBackKey;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                notBackKey = false;
                break;
            default:
                notBackKey = true;
                break;
        }
        return notBackKey;
    }

    /**
     * Each of these getters returns null until some instance has run initView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }


    /**
     * The tag is stored in the arguments bundle under the key "tag", which keeps it available when
     * the framework recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment newFragment = new IndexNineNewFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * This only delegates to the base class; the layout of this fragment is inflated in
     * createView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Acts only when the intent carries both an INTENT_FROM_TYPE string and an intentBean extra.
     * In that case the bean's URL is passed straight to presenter.jumpPage; otherwise the intent
     * is only logged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            pendingJumpUrl = intentDataBean.getUrl();
            hasPendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + pendingJumpUrl);
            // The flag was set just above, so the jump is sent at once and the flag is cleared
            // again.
            if (hasPendingJump) {
                presenter.jumpPage(pendingJumpUrl);
                hasPendingJump = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    /**
     * 初始化所有View控件
     */
    @Override
    protected void initView() {
        // The indicator is inflated against indicatorBase for its layout params but not attached,
        // then added explicitly. The tab layout is looked up inside indicatorBase afterwards, so
        // the add has to come first.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        //设置下拉刷新监听
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts out disabled. The listener registered below enables it only once the app
        // bar reports an offset of 0 or more.
        swipeToLoadLayout.setRefreshEnabled(false);
        //初始化悬浮按钮
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        //添加AppBar偏移监听，只有在顶部时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // For example, offset 0 (bar fully shown) enables pull-to-refresh, while offset
                // -120 after scrolling up disables it.
                IndexNineNewFragment.verticalOffset = verticalOffset;
                if (IndexNineNewFragment.verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // This flag must be set before loadData, which returns early while isViewCreated is false.
        isViewCreated = true;
        /**
         * 加载数据
         */
        loadData();
        /**
         * 绑定网络错误界面监听
         */
        bindNetErrorListener();
    }


    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexNineNewView.
        presenter = new IndexNineNewPresenter(this);
    }

    /**
     * 绑定网络错误界面监听
     */
    public void bindNetErrorListener() {
        /**
         * 去设置互联网网络
         */
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text opens the network settings through NetworkSettingUtil, using
                // the fragment's current activity.
                NetworkSettingUtil.goNetSetting(getActivity());
            }
        });
    }

    /**
     * 获取Activity
     */
    @Override
    public Activity getHostActivity() {
        return this.activity;
    }

    /**
     * 界面可见且已创建时，若尚无数据则加载
     */
    @Override
    protected void loadData() {
        // Both flags must be true. A call made before the view exists or while the fragment is
        // hidden does nothing, so a later call has to retry.
        if (!isFragmentVisible || !isViewCreated) {
            return;
        }
        try {
            // An adapter on the pager counts as data already loaded, so repeated visibility
            // changes do not reload. The value 70002 is passed to the presenter unchanged.
            if (viewpager.getAdapter() == null) {
                presenter.loadData(70002);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 初始化内容View
     */
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. The status bar height
        // becomes the top area's top padding.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        //获取资源控件
        topBaseLayout = rootView.findViewById(R.id.index_nine_top_base);
        int mStatusBarHeight = DisplayUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, mStatusBarHeight, 0, 0);
        // These three views go into static fields that initView and the getters read later.
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page is reported to PageStatistics each time the fragment becomes visible, with an
        // empty second argument.
        PageStatistics.trackPage(getPageName(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isDataLoaded) {
        }
    }

    @Override
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        // Returns the child fragment manager under the method name that the view interface asks
        // for.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the Bind fields after the base class has torn down its view.
        ButterKnife.unbind(this);
    }

    /**
     * These accessors hand the bound views, the tab layout and the static app bar to callers
     * through IndexNineNewView.
     */
    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on a pull-to-refresh gesture, which is only possible while
        // the offset listener has refresh enabled.
        presenter.refresh();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        // tabLayout stays null until initView has run.
        return tabLayout;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
