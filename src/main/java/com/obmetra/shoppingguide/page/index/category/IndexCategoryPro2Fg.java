/*
 * Shows a two-column category screen, with a vertical tab list of top-level categories on the left
 * and a vertical pager of their pages on the right, filled from a remote list request. createView
 * inflates the layout, stores the tab layout, pager and activity in static fields, then calls
 * loadData. loadData fills the search hint and, only when the pager has no adapter yet, calls
 * loadCategories. loadCategories installs an empty adapter and sends the request. On success the
 * static applyCategories and refreshAdapter size the columns and fill both sides, and on failure
 * showNetError shows a retry view. Listeners keep tab and page positions in step, and
 * onDestroyView clears the static state.
 */
package com.obmetra.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.obmetra.shoppingguide.util.statistics.PageStatistics;
import com.obmetra.shoppingguide.util.statistics.event.bean.EventParams;
import com.obmetra.shoppingguide.util.statistics.event.bean.EventTracker;
import com.obmetra.shoppingguide.util.common.DisplayUtil;
import com.obmetra.shoppingguide.util.common.LogUtil;
import com.obmetra.shoppingguide.util.network.NetworkSettingUtil;
import com.obmetra.shoppingguide.util.navigation.SearchRouter;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {
    /**
     * Static, like the tab layout, activity and adapter below, so the static applyCategories and
     * refreshAdapter can reach them. createView sets them and onDestroyView nulls them, so they
     * hold the views of whichever instance last created its view.
     */
    static DummyViewPager categoryViewPager;
    static VerticalTabLayout categoryTabLayout;
    static FragmentActivity activity;
    /**
     * Hot search word handed to the search page on a tap. It stays null until loadHotSearch runs,
     * and each call replaces it.
     */
    Goods_Search_Hot_New hotSearch;
    /**
     * A new one is created by each loadCategories call and set on the pager, then refreshAdapter
     * fills it when data arrives.
     */
    static CategoryLevel2FgAdapter categoryAdapter;
    LinearLayout linearTopBase;
    /**
     * Pull-to-refresh wrapper. onRefresh reloads the categories, and both response consumers turn
     * its refreshing state off.
     */
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The bound fields below are filled by the matching ViewBinder's bind and cleared by its
     * unbind.
     */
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
     * createView sets, so it must not run before createView. The list must not be null; an empty list
     * gives the 25:75 split and no tabs.
     */
    public static void applyCategories(List<CategoryLevel1> parentCategories) {
        //改变tablayout的宽度是Tablayout显示左右两部分的关键。
        LinearLayout.LayoutParams layoutParams = null;
        // One entry with a non-empty image is enough to pick the wider 30:70 split, so the loop
        // stops at the first one. For example, three categories where only the second has an image
        // give 0.3 to the tabs and 0.7 to the pager.
        boolean hasImage = false;
        for (CategoryLevel1 parentCategory : parentCategories) {
            if (!TextUtils.isEmpty(parentCategory.getImage())) {
                hasImage = true;
                break;
            }
        }
        // 30:70
        if (hasImage) {
            // Width 0 lets the weight alone decide each column's share of the row, and the two
            // weights always sum to 1.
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
        // Each tab is 45 dp high, converted to pixels for the screen density.
        categoryTabLayout.setTabHeight(DisplayUtil.dp2px(45));
        //设置适配器
        CategoryTabAdapter mTabAdapter = new CategoryTabAdapter(activity, parentCategories);

        // Tabs come from this adapter and pages from refreshAdapter, so both get the same list to
        // keep tab position and page position pointing at the same category.
        categoryTabLayout.setTabAdapter(mTabAdapter);
    }

    /**
     * Returns false only for the back key and true for every other key code. The event itself is
     * not read.
     */
    public static boolean shouldHandleKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * Attaches an empty argument Bundle, and no arguments are read back in this class.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 热搜词
     */
    private void loadHotSearch() {
        // Does nothing when the search text view is not bound. The word is read from the list held
        // on IndexHomePresenter.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.log("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            // There is no break, so the last entry whose assign flag is 1 wins. For example, flags
            // 0, 1, 1 pick the third entry. With no match the fresh object is kept, and the
            // default label is shown when its name is null or empty.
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

    /**
     * Links both directions: choosing a tab moves the pager to the same position, and selecting a
     * page selects the same tab. It reads the static views set in createView.
     */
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
        // Shows the loading view and hides the content until a successful response makes it
        // visible again.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> categories = new ArrayList<>();
        // A new adapter over an empty list is set before the request. Once one is set, loadData's
        // null-adapter check fails, so later loadData calls do not send the request again.
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(),
                categories, categoryViewPager,
                "超级分类");
        categoryViewPager.setAdapter(categoryAdapter);
        // Puts an 80 dp gap between pages, drawn in the white colour.
        categoryViewPager.setPageMargin(DisplayUtil.dp2px(80));
        categoryViewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> p = new HashMap<>();
        p.put("r", "list/cates");

        // The request runs on the IO scheduler and its result arrives on the main thread, so both
        // consumers can change views directly.
        ApiFactory.create("http://mapi.shop.example/")
                .getCategories(RequestParamsUtil.buildParams(p, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew vm) {
                        // Refreshing is turned off first, so the pull-down spinner stops whatever
                        // the response holds.
                        swipeToLoadLayout.setRefreshing(false);
                        LogUtil.log("IndexCategoryProFragment--call---->" + vm.getStatus());
                        if (vm != null) {
                            List<CategoryLevel1> categories = vm.getData();
                            // The loading view is swapped for the content, then tab widths and
                            // tabs are set before the pager adapter gets the same list.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            applyCategories(categories);
                            refreshAdapter(categories);
                        } else {
                            showNetError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On any error the spinner stops and the retry view replaces the loading
                        // view, while the content stays hidden.
                        swipeToLoadLayout.setRefreshing(false);
                        showNetError();
                        LogUtil.log("IndexCategoryProFragment_call---" + "HTTP_ERROR" + "->" + "异常");
                        LogUtil.e("IndexCategoryProFragment_call---" + "HTTP_ERROR" + "->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showNetError() {
        // Guarded on the error view being bound, so nothing happens here once unbind has cleared
        // it. Each call sets the retry listener again, replacing the previous one. A retry runs
        // loadCategories, which hides this view.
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

    /**
     * Does nothing when no adapter exists, for example after onDestroyView has cleared it.
     * Otherwise it hands the list to the adapter made by loadCategories.
     */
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
    public void onNewIntent(Intent param) {
    }

    @Override
    protected void initView() {
        // Each tap records a click event, builds a route string from the same position and name,
        // and opens the search page with that route and the current hot word, which may still be
        // null.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索事件埋点
                EventParams params = new EventParams();
                params.setEventType("click");
                params.setEventName("超级分类搜索");
                params.setEventPosition("超级分类");
                params.setEventStyle("normal");
                EventTracker.trackEvent(activity.getApplicationContext(),
                        params.getEventType(), params.getEventName(),
                        params.getEventPosition(), params.getEventStyle(),
                        params.getEventExtra());
                String url = EventTracker.buildEventRoute(false,
                        params.getEventPosition(), params.getEventName());
                //跳转到搜索页面
                SearchRouter.startSearch(activity, "intent_search_from_normal_start",
                        url, hotSearch);
            }
        });
        bindListeners();
        bindNetSettingClick();
    }

    /**
     * 跳转到系统网络设置
     */
    public void bindNetSettingClick() {
        // The link in the error view opens the system network settings.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.goNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void loadData() {
        // Returns at once unless the fragment is visible and its view has been created. createView
        // sets the second flag just before calling this.
        if (!isFragmentVisible || !isViewCreated) {
            return;
        }
        // The hot word is refreshed on every call, while categories load only when the pager has
        // no adapter.
        loadHotSearch();

        // Exceptions from the first load are logged and not rethrown.
        try {
            if (categoryViewPager.getAdapter() == null) {
                loadCategories();
            }
        } catch (Exception e) {
            LogUtil.e("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2,
                container, false);
        linearTopBase = rootView.findViewById(R.id.index_category_top_base);
        int statusHeight = DisplayUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the header below the bar.
        linearTopBase.setPadding(0, statusHeight, 0, 0);
        categoryTabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        categoryViewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        categoryViewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        // 下拉只在 tab 列和当前页的网格都在顶部时开始
        swipeToLoadLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Pull-down starts only when neither column can scroll up: the tab list, or the
                // page whose left edge matches the pager's scroll offset, which is the page on
                // screen. For example, with the tab list at its top and the shown grid scrolled
                // down, this returns true and the gesture scrolls the grid instead of refreshing.
                boolean canScrollUp = categoryTabLayout.canScrollVertically(-1);
                for (int i = 0; i < categoryViewPager.getChildCount(); i++) {
                    View page = categoryViewPager.getChildAt(i);
                    canScrollUp |= page.getLeft() == categoryViewPager.getScrollX() && page.canScrollVertically(-1);
                }
                return canScrollUp;
            }
        });
        // activity and isViewCreated are set before loadData, which uses the first and returns
        // early without the second.
        activity = getActivity();
        isViewCreated = true;
        loadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible.
        PageStatistics.trackPage(getPageName(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isDataLoaded) {
        }
    }

    //需要配合Butterknife使用
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, then the static views, activity and adapter.
        ButterKnife.unbind(this);
        // With the statics null, refreshAdapter is a no-op until createView and loadCategories run
        // again.
        categoryViewPager = null;
        categoryTabLayout = null;
        activity = null;
        categoryAdapter = null;
    }

    @Override
    public void onRefresh() {
        // Pulling down reloads the whole list through the same path as the first load, replacing
        // the pager adapter.
        loadCategories();
    }

    @Override
    public void onClick(View view) {
        // No view id is matched, so any click that reaches here is ignored. The working listeners
        // are set in initView, showNetError and bindNetSettingClick.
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
