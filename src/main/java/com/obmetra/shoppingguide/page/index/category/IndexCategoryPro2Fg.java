package com.obmetra.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.obmetra.shoppingguide.network.ApiFactory;
import com.obmetra.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.obmetra.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.obmetra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.obmetra.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.obmetra.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.obmetra.shoppingguide.page.index.category.widget.verticaltablayout.TabView;
import com.obmetra.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.obmetra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.obmetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.obmetra.shoppingguide.util.analytics.PageStatistics;
import com.obmetra.shoppingguide.util.analytics.event.tracking.EventParams;
import com.obmetra.shoppingguide.util.analytics.event.tracking.EventTracker;
import com.obmetra.shoppingguide.util.common.DisplayUtil;
import com.obmetra.shoppingguide.util.common.LogUtil;
import com.obmetra.shoppingguide.util.navigation.NetworkSettingUtil;
import com.obmetra.shoppingguide.util.navigation.SearchRouter;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.b_2 {
    static DummyViewPager categoryViewPager;
    static VerticalTabLayout categoryTabLayout;
    static FragmentActivity activity;
    Goods_Search_Hot_New hotSearch;
    static CategoryLevel2FgAdapter categoryAdapter;
    LinearLayout linearTopBase;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Static so a response callback can reach it. It reads the static views and activity that
     * initView sets, so it must not run before initView. The list must not be null; an empty list
     * gives the 25:75 split and no tabs.
     */
    public static void applyCategories(List<CategoryLevel1> parentCategories) {
        //改变tablayout的宽度是Tablayout显示左右两部分的关键。
        LinearLayout.LayoutParams layoutParams = null;
        boolean hasImage = false;
        // One non-empty image on any level-1 category is enough to widen the tab column.
        for (CategoryLevel1 parentCategory : parentCategories) {
            if (!TextUtils.isEmpty(parentCategory.getImage())) {
                hasImage = true;
                break;
            }
        }
        // 30:70
        if (hasImage) {
            // Width 0 with a weight lets the weights split the row. With 30:70 on a 360dp row,
            // tabs get 108dp and pages 252dp. With 25:75 they get 90dp and 270dp.
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f);
            categoryTabLayout.setLayoutParams(layoutParams);
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.7f);
            categoryViewPager.setLayoutParams(layoutParams);
        } else {
            // 25:75
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f);
            categoryTabLayout.setLayoutParams(layoutParams);
            layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f);
            categoryViewPager.setLayoutParams(layoutParams);
        }
        categoryTabLayout.setTabHeight(DisplayUtil.dp2px(45));
        //设置适配器
        CategoryTabAdapter mTabAdapter = new CategoryTabAdapter(activity, parentCategories);

        categoryTabLayout.setTabAdapter(mTabAdapter);
    }

    public static boolean shouldHandleKey(int keyCode, KeyEvent event) {
        // Only the back key returns false. Every other key is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    public static IndexCategoryPro2Fg newInstance() {
        // No arguments are put in, so the Bundle stays empty.
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 热搜词
     */
    private void loadHotSearch() {
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            // IndexHomePresenter.hotSearchList must be non-null here.
            LogUtil.d("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            // There is no break, so the last entry with assign 1 wins. If none matches, hotSearch
            // stays a new empty object and the box shows "搜索". It is never null after this.
            for (Goods_Search_Hot_New hotSearchNew : hotSearchList) {
                if (hotSearchNew.getAssign() == 1) {
                    hotSearch = hotSearchNew;
                }
            }
            String hotText = hotSearch.getName();
            if (!TextUtils.isEmpty(hotText)) {
                tvSearch.setText(hotText);
            } else {
                tvSearch.setText("搜索");
            }
        }

    }

    private void bindListeners() {
        //将Tablayout和ViewPager绑定起来
        categoryTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                categoryViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        //Tablayout跟随ViewPager切换
        categoryViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                categoryTabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadCategories() {
        linearLoading.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the content's layout space while the loading view shows.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> categories = new ArrayList<>();
        // The pager gets an empty adapter before the request goes out. getAdapter() is then
        // non-null, so loadData will not start a second load. Each retry or reload swaps in a
        // fresh adapter.
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(),
                categories, categoryViewPager,
                "超级分类");
        categoryViewPager.setAdapter(categoryAdapter);
        // 80dp gap between pages, drawn in white.
        categoryViewPager.setPageMargin(DisplayUtil.dp2px(80));
        categoryViewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> p = new HashMap<>();
        p.put("r", "list/cates");

        ApiFactory.create("http://mapi.shop.example/")
                .getCategories(RequestParamsUtil.buildParams(p, getActivity()))
                .subscribeOn(c.a.i.a_2.b())
                .observeOn(c.a.a.b.a_2.a())
                .subscribe(new c.a.d.f<ResponseCategoryProNew>() {
                    @Override
                    public void a(ResponseCategoryProNew vm) {
                        LogUtil.d("IndexCategoryProFragment--call---->" + vm.getStatus());
                        if (vm != null) {
                            List<CategoryLevel1> categories = new ArrayList<>();
                            categories = vm.getData();
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // Tab widths and the tab adapter are set first, then the pager adapter
                            // gets the same list, so tabs and pages line up index for index.
                            applyCategories(categories);
                            refreshAdapter(categories);
                        } else {
                            showNetError();
                        }
                    }
                }, new c.a.d.f<Throwable>() {
                    @Override
                    public void a(Throwable throwable) {
                        showNetError();
                        LogUtil.d("IndexCategoryProFragment_call---" + "HTTP_ERROR" + "->" + "异常");
                        LogUtil.e("IndexCategoryProFragment_call---" + "HTTP_ERROR" + "->" + throwable.toString());
                        com.google.a.a.a.a.a.a_2.a(throwable);
                    }
                });
    }

    private void showNetError() {
        // After onDestroyView, unbind sets this field to null. A response that arrives later then
        // leaves the views alone.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            //网络异常点击重试按钮
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    public static void refreshAdapter(List<CategoryLevel1> categories) {
        //刷新
        if (categoryAdapter != null) {
            categoryAdapter.updateData(categories);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void handleIntent(Intent param) {
    }

    @Override
    protected void bindEvents() {
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索事件埋点
                EventParams params = new EventParams();
                params.setAction("click");
                params.setLabel("超级分类搜索");
                params.setCategory("超级分类");
                params.setMode("normal");
                EventTracker.track(activity.getApplicationContext(),
                        params.getAction(), params.getLabel(),
                        params.getCategory(), params.getMode(),
                        params.getExtra());
                // The same category and label go to both the tracking event and the search URL.
                String url = EventTracker.buildSearchUrl(false,
                        params.getCategory(), params.getLabel());
                //跳转到搜索页面
                SearchRouter.startSearch(activity, "intent_search_from_normal_start",
                        url, hotSearch);
            }
        });
        bindListeners();
        bindNetSettingClick();
    }

    @Override
    public void onFragmentHidden() {

    }

    /**
     * 跳转到系统网络设置
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    protected void loadData() {
        // Loads only once the page is visible and the view exists. The hot word is refreshed on
        // every call, but categories load only when no adapter is set yet.
        if (!isPageVisible || !isViewInitialized) {
            return;
        }
        loadHotSearch();

        try {
            if (categoryViewPager.getAdapter() == null) {
                loadCategories();
            }
        } catch (Exception e) {
            LogUtil.e("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2,
                container, false);
        linearTopBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        int statusHeight = DisplayUtil.getStatusBarHeight();
        // Top padding equals the status bar height, so the search bar starts below it.
        linearTopBase.setPadding(0, statusHeight, 0, 0);
        categoryTabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        categoryViewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        categoryViewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // activity and isViewInitialized are set before loadData, which uses the first and returns
        // early without the second.
        activity = getActivity();
        isViewInitialized = true;
        loadData();
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        PageStatistics.trackPage(getPageName(), "超级分类");
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        if (isLazyLoaded) {
        }
    }

    //需要配合Butterknife使用
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null. The static views, activity and adapter are not cleared.
        ButterKnife.unbind(this);
    }

    @Override
    public void j_() {
        // Full reload: a new empty adapter, then a fresh request.
        loadCategories();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
