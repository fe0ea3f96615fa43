/*
 * Shows one goods list, fetched by tag, in a bare RecyclerView that serves as the fragment's root
 * view. createView builds the list and, when the parent is one of the two index fragments, hooks
 * the list to that parent's floating buttons. loadData then requests goods/list and sets an
 * adapter once the reply arrives.
 */
package com.obmetra.shoppingguide.page.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.obmetra.shoppingguide.network.ApiFactory;
import com.obmetra.shoppingguide.network.bean.ResponseData;
import com.obmetra.shoppingguide.page.goods.bean.Goods;
import com.obmetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.obmetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.obmetra.shoppingguide.page.index.nine.presenter.NineGatherGoodsPresenter;
import com.obmetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.obmetra.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品页：tag 所指的商品（一级或二级分类 id、商品标签；空为全部）
 */
public class GoodsListFragment extends BaseChildFragment {
    private RecyclerView recyclerGoodsList;

    /**
     * The tag travels in the arguments rather than a field, so loadData can still read it after
     * the system recreates the fragment.
     */
    public static GoodsListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerGoodsList = new RecyclerView(inflater.getContext());
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The list itself is handed to the base class as rootView, with no surrounding layout.
        rootView = recyclerGoodsList;
        // The parent's type picks which static float-button views the list drives; under any other
        // parent no buttons are bound.
        if (getParentFragment() instanceof IndexNineNewFragment) {
            NineGatherGoodsPresenter.bindFloatBtn(recyclerGoodsList, IndexNineNewFragment.getRelativeFloatBtn(),
                    IndexNineNewFragment.getLinearFloatBtnNum(), IndexNineNewFragment.getLinearFloatBtnToTop());
        } else if (getParentFragment() instanceof IndexHomeNewFragment) {
            NineGatherGoodsPresenter.bindFloatBtn(recyclerGoodsList, IndexHomeNewFragment.getFloatBtn(),
                    IndexHomeNewFragment.getFloatBtnNumBase(), IndexHomeNewFragment.getFloatBtnToTop());
        }
    }

    @Override
    protected void loadData() {
        // An adapter is set only after a successful reply, so a loaded page skips the request,
        // while a failed or still-pending one requests again on the next call.
        if (recyclerGoodsList.getAdapter() != null) {
            return;
        }
        Map<String, String> p = new HashMap<>();
        p.put("r", "goods/list");
        p.put("tag", getArguments().getString("tag"));
        ApiFactory.create(ApiFactory.BASE_URL)
                .getGoodsList(RequestParamsUtil.buildParams(p, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<Goods>>>() {
                    @Override
                    public void accept(ResponseData<List<Goods>> response) {
                        // The reply's list goes straight into a new adapter; there is no loading
                        // or empty view here.
                        recyclerGoodsList.setAdapter(new GoodsListAdapter(response.getData()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only logged, and the list stays empty until loadData runs
                        // again.
                        LogUtil.e("GoodsListFragment-goods/list-->" + throwable.toString());
                    }
                });
    }
}
