/*
 * Drives the home screen by loading categories into the tab pager and the pop-up grid, loading
 * hot-search words into the search box, and toggling the sign-in, float and banner views. Both
 * network calls run on an IO thread and deliver their results on the main thread. The titles list
 * is shared by the pager adapter and the grid adapter, so a grid bound before tabs arrive starts
 * empty and needs showCategoryGrid later. A failed category call shows a reload button that
 * repeats both loads.
 */
package com.obmetra.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1220705.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.obmetra.shoppingguide.manager.sign.SignStateManager;
import com.obmetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.obmetra.shoppingguide.network.ApiFactory;
import com.obmetra.shoppingguide.network.bean.ResponseData;
import com.obmetra.shoppingguide.page.goods.GoodsPagerAdapter;
import com.obmetra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.obmetra.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.obmetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.obmetra.shoppingguide.page.index.home.IndexHomeView;
import com.obmetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.obmetra.shoppingguide.util.common.LogUtil;
import com.obmetra.shoppingguide.util.navigation.SearchRouter;
import com.obmetra.shoppingguide.util.statistics.event.bean.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexHomePresenter {
    /**
     * 热搜词，分类页也读它；不为 null
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeView view;
    /**
     * The same list object is handed to both GoodsPagerAdapter and the grid's ArrayAdapter.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Null until the first category response arrives, so getFragment must not run before then.
     */
    private GoodsPagerAdapter pagerAdapter;
    private ArrayAdapter<String> gridAdapter;
    /**
     * Starts as an empty object so openSearch has something to pass before hot words load. Reloads
     * never reset it, so it keeps the last assigned word.
     */
    private Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * tab："精选"（全部商品）与各一级分类，每个 tab 一个商品页
     */
    public void initTabs() {
        // Hides any earlier error block so that a retry does not leave it showing.
        view.getErrorReloadBase().setVisibility(View.GONE);
        Map<String, String> p = new HashMap<>();
        p.put("r", "list/cates");
        ApiFactory.create(ApiFactory.BASE_URL)
                .getCategories(RequestParamsUtil.buildParams(p, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew response) {
                        showTabs(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("IndexHomePresenter-list/cates-->" + throwable.toString());
                        showNetError();
                    }
                });
    }

    /**
     * 视图已销毁（unbind 置 null）时，迟到的回应不再动它
     */
    private void showTabs(List<CategoryLevel1> categories) {
        if (view.getErrorReloadBase() == null) {
            return;
        }
        // Tags stay index-aligned with titles. Index 0 is always the all-goods page with an empty
        // tag, and category k lands at k+1, so three categories give four tabs.
        List<String> tags = new ArrayList<>();
        // Cleared in place rather than recreated, because the grid adapter holds this same list.
        titles.clear();
        titles.add("精选");
        tags.add("");
        for (CategoryLevel1 category : categories) {
            titles.add(category.getName());
            tags.add(category.getId());
        }
        // A fresh adapter is built on each response. The fragment's child manager keeps the pages
        // inside the home fragment.
        pagerAdapter = new GoodsPagerAdapter(view.getFragment().getChildFragmentManager(), titles, tags);
        view.getViewPager().setAdapter(pagerAdapter);
        // Must follow setAdapter, because the strip reads the adapter's count and titles to build
        // its tabs.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void showNetError() {
        if (view.getErrorReloadBase() == null) {
            return;
        }
        LinearLayout errorBase = view.getErrorReloadBase();
        errorBase.setVisibility(View.VISIBLE);
        // Each failure sets a new listener that replaces the previous one, so repeated failures
        // never stack reloads.
        errorBase.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTabs();
                // Hot words are reloaded as well, even though only the category call leads here.
                initPageData();
            }
        });
    }

    /**
     * 品类弹窗：与 tab 相同的标题
     */
    public void initCategoryPop() {
        // Binds the shared titles list, which stays empty, with no cells, until tabs load.
        gridAdapter = new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, titles);
        view.getGridPop().setAdapter(gridAdapter);
    }

    public void showCategoryGrid() {
        // Needed because showTabs edits the shared list without notifying this adapter.
        // initCategoryPop must run first, or gridAdapter is null.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * 悬浮广告：此处没有广告服务，隐藏
     */
    public void initFloatButton() {
        view.getFloatBase().setVisibility(View.GONE);
    }

    /**
     * 顶部轮播图是广告内容：显示普通背景
     */
    public void loadTopBanner() {
        IndexHomeNewFragment.getAllBacBanner().setVisibility(View.GONE);
        IndexHomeNewFragment.getAllBacNor().setVisibility(View.VISIBLE);
    }

    /**
     * 热搜词：搜索框显示最后一个 assign 为 1 的词
     */
    public void initPageData() {
        Map<String, String> p = new HashMap<>();
        p.put("r", "search/hot");
        ApiFactory.create(ApiFactory.BASE_URL)
                .getHotSearch(RequestParamsUtil.buildParams(p, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void accept(ResponseData<List<Goods_Search_Hot_New>> response) {
                        // The loop keeps the last entry with assign 1, so flags 0,1,0,1 pick the
                        // fourth entry.
                        hotSearchList = response.getData();
                        for (Goods_Search_Hot_New hotSearchNew : hotSearchList) {
                            if (hotSearchNew.getAssign() == 1) {
                                hotSearch = hotSearchNew;
                            }
                        }
                        // When no entry qualifies, hotSearch keeps its earlier value, and an empty
                        // name leaves the search text unchanged.
                        if (!TextUtils.isEmpty(hotSearch.getName())) {
                            view.getSearchRecommendText().setText(hotSearch.getName());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure is only logged, and the search text keeps whatever it showed.
                        LogUtil.e("IndexHomePresenter-search/hot-->" + throwable.toString());
                    }
                });
    }

    /**
     * 签到状态："1" 已签到
     */
    public void onViewVisible() {
        // The constant comes first, so a null state reads as not signed.
        boolean signed = "1".equals(SignStateManager.getSignState());
        // Exactly one of the two blocks is ever visible.
        view.getSignBaseLinear().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /**
     * 可见时没有开始任何事，不可见时也无事可停
     */
    public void onViewInvisible() {
    }

    public void openSearch() {
        // Passes the current hotSearch object, which is the empty one when no word was assigned.
        SearchRouter.startSearch(view.getHostActivity(), "intent_search_from_normal_start",
                EventTracker.buildEventRoute(false, "首页", "首页搜索"), hotSearch);
    }

    public void openUrl(String url) {
        // The parsed URL goes to whichever app resolves ACTION_VIEW.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public BaseChildFragment getFragment(int position) {
        // Position follows tab order, so 0 is the all-goods page. Requires showTabs to have run.
        return pagerAdapter.getItem(position);
    }
}
