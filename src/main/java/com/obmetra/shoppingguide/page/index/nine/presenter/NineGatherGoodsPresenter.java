/*
 * Loads one tag's goods into a vertical list and manages its floating button. initData must run
 * first: it sets the linear layout manager that the float logic casts to, and it wires the scroll
 * listener and the retry button. loadData reads the tag from the host activity's intent, requests
 * the list and replaces the adapter each time. bindFloatBtn is static so other goods pages can
 * reuse the same scroll behaviour.
 */
package com.obmetra.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.obmetra.shoppingguide.network.ApiFactory;
import com.obmetra.shoppingguide.network.bean.ResponseData;
import com.obmetra.shoppingguide.page.goods.GoodsListAdapter;
import com.obmetra.shoppingguide.page.goods.bean.Goods;
import com.obmetra.shoppingguide.page.index.nine.NineGatherGoodsView;
import com.obmetra.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品列表页：intent_tag 所指的商品
 */
public class NineGatherGoodsPresenter implements GoodsListPresenter {
    private final NineGatherGoodsView view;

    public NineGatherGoodsPresenter(NineGatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // Must come before any scroll, because showFloatBtn casts the layout manager to
        // LinearLayoutManager.
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        bindFloatBtn(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(),
                view.getLinearFloatBtnToTop());
        // A retry counts as a first load, so the loading block shows again.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    /**
     * 列表下滑后显示悬浮按钮：滚动中显示"位置/总数"，停下时显示回到顶部，点它列表回到顶部；9.9 和首页的商品页也用
     */
    public static void bindFloatBtn(RecyclerView recycler, final RelativeLayout floatBtn, final LinearLayout num,
                                    final LinearLayout toTop) {
        // Both callbacks recompute the button, so it updates while dragging, while settling and on
        // coming to rest.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                showFloatBtn(recyclerView, floatBtn, num, toTop);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showFloatBtn(recyclerView, floatBtn, num, toTop);
            }
        });
    }

    private static void showFloatBtn(final RecyclerView recycler, RelativeLayout floatBtn, LinearLayout num,
                                     LinearLayout toTop) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        // The button stays hidden while the first item is visible, and also when the list is empty
        // and the position is -1.
        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
            floatBtn.setVisibility(View.GONE);
            return;
        }
        // Dragging and settling both count as scrolling.
        boolean scrolling = recycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        floatBtn.setVisibility(View.VISIBLE);
        // Scrolling shows the count and idle shows back-to-top, never both. The count is the last
        // visible position plus one, so items 0 to 9 visible out of 50 reads 10 and 50.
        num.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTop.setVisibility(scrolling ? View.GONE : View.VISIBLE);
        ((TextView) num.findViewById(R.id.tv_float_btn_num_current)).setText(
                String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
        ((TextView) num.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(layoutManager.getItemCount()));
        // Reassigned on every scroll callback. The jump has no animation, and once the first item
        // shows again the next callback hides the button.
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
            }
        });
    }

    @Override
    public void loadData(int action) {
        // Only the first-load code shows the loading block.
        if (action == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> p = new HashMap<>();
        p.put("r", "goods/list");
        // The 9.9 navigation tap puts this extra in the intent.
        p.put("tag", view.getHostActivity().getIntent().getStringExtra("intent_tag"));
        ApiFactory.create(ApiFactory.BASE_URL)
                .getGoodsList(RequestParamsUtil.buildParams(p, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<Goods>>>() {
                    @Override
                    public void accept(ResponseData<List<Goods>> response) {
                        // Both paths hide loading and stop the spinner, whichever action started
                        // the call.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // A new adapter per response replaces the old list rather than appending
                        // to it.
                        view.getRecyclerGoodsList().setAdapter(new GoodsListAdapter(response.getData()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("NineGatherGoodsPresenter-goods/list-->" + throwable.toString());
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // The retry listener was set once in initData, so it is not attached again
                        // here.
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }
}
