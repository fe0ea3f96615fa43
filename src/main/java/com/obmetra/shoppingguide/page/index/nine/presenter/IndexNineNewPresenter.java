/*
 * Drives the 9.9 page from a single call that returns navigation entries and tabs. The entries
 * fill a four-column grid, and the tabs fill a pager with one goods page each. Pull-to-refresh and
 * the retry button both re-enter loadData, differing only in whether the loading block shows.
 * Responses arrive on the main thread and are dropped once the loading block is gone. Tapping an
 * entry opens NineGatherGoodsListActivity with its title and tag as extras.
 */
package com.obmetra.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.obmetra.shoppingguide.network.ApiFactory;
import com.obmetra.shoppingguide.network.bean.ResponseData;
import com.obmetra.shoppingguide.page.goods.GoodsPagerAdapter;
import com.obmetra.shoppingguide.page.index.nine.IndexNineNewView;
import com.obmetra.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.obmetra.shoppingguide.page.index.nine.bean.NineIndex;
import com.obmetra.shoppingguide.page.index.nine.bean.NineNav;
import com.obmetra.shoppingguide.util.common.DisplayUtil;
import com.obmetra.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IndexNineNewPresenter {
    private final IndexNineNewView view;

    public IndexNineNewPresenter(IndexNineNewView view) {
        this.view = view;
    }

    /**
     * 顶部导航与 tab，每个 tab 一个商品页
     *
     * @param action 70002 首次加载（显示加载中），70001 刷新
     */
    public void loadData(int action) {
        // Only a first load shows the loading block. A refresh relies on the swipe layout's own
        // indicator.
        if (action == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // Hides the error block from any earlier failure before the new request.
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> p = new HashMap<>();
        p.put("r", "nine/index");
        ApiFactory.create(ApiFactory.BASE_URL)
                .getNineIndex(RequestParamsUtil.buildParams(p, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<NineIndex>>() {
                    @Override
                    public void accept(ResponseData<NineIndex> response) {
                        // A null loading block means the view was torn down, so the late response
                        // is ignored.
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        // Stops the refresh spinner whichever action started the call.
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // Navs are built before tabs. Both rebuilds replace the earlier adapters,
                        // so a refresh never appends duplicates.
                        showNavs(response.getData().getNavs());
                        showTabs(response.getData().getTabs());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("IndexNineNewPresenter-nine/index-->" + throwable.toString());
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        // A new listener on each failure replaces the earlier one, and a retry
                        // always counts as a first load.
                        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(70002);
                            }
                        });
                    }
                });
    }

    public void refresh() {
        // The refresh code keeps the loading block hidden.
        loadData(70001);
    }

    public void jumpPage(String url) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void showTabs(List<NineNav> tabs) {
        List<String> titles = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (NineNav tab : tabs) {
            titles.add(tab.getTitle());
            tags.add(tab.getTag());
        }
        // Titles and tags stay index-aligned, so page i gets tag i. The activity's fragment
        // manager is used here, whereas the home page uses a child manager.
        view.getViewPager().setAdapter(new GoodsPagerAdapter(view.getSupportFragmentManager(), titles, tags));
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * 点击导航打开该标签的商品列表
     */
    private void showNavs(final List<NineNav> navs) {
        RecyclerView recycler = view.getRecyclerNavigation();
        // Four columns, so ten entries fill three rows and the last row holds two.
        recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Plain centered text views with 12dp vertical padding, built in code rather than
                // from a layout.
                TextView navView = new TextView(parent.getContext());
                navView.setGravity(Gravity.CENTER);
                navView.setPadding(0, DisplayUtil.dp2px(12), 0, DisplayUtil.dp2px(12));
                return new RecyclerView.ViewHolder(navView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The adapter captures navs, so a later response builds a new adapter rather than
                // changing this one's list.
                final NineNav nav = navs.get(position);
                ((TextView) holder.itemView).setText(nav.getTitle());
                // Reset on every bind because recycled holders move between entries.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                        intent.putExtra("intent_title", nav.getTitle());
                        // The list page reads intent_tag to choose which goods to request.
                        intent.putExtra("intent_tag", nav.getTag());
                        view.getHostActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return navs.size();
            }
        });
    }
}
