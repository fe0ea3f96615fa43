/*
 * Drives the favorites screen through ICollectView. init wires the list and the buttons once,
 * dispatchAction checks login and fetches the user's collected goods, and deleteChecked sends the
 * ticked ids for removal. Both requests end in show, which runs them on an IO thread and then, on
 * the main thread, rebuilds the adapter from the returned list and fills in the total and invalid
 * counts. The editMode flag is shared state: the manage button toggles it, and every new adapter
 * copies it, so the list stays in manage mode across reloads.
 */
package com.obmetra.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app1220705.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.obmetra.shoppingguide.network.ApiFactory;
import com.obmetra.shoppingguide.network.bean.ResponseData;
import com.obmetra.shoppingguide.page.favorite.ICollectView;
import com.obmetra.shoppingguide.page.goods.GoodsListAdapter;
import com.obmetra.shoppingguide.page.goods.bean.Goods;
import com.obmetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.obmetra.shoppingguide.util.common.LogUtil;
import com.obmetra.shoppingguide.util.common.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏：登录用户的收藏列表，管理模式下勾选删除
 */
public class CollectPresenter implements ICollectPresenter {
    private final ICollectView view;
    /**
     * Starts empty so init can attach it before any data arrives; show replaces it with a fresh
     * adapter for each response, which also drops earlier ticks.
     */
    private GoodsListAdapter adapter = new GoodsListAdapter(new ArrayList<Goods>());
    /**
     * True while manage mode is on; show reads it so a rebuilt adapter keeps the same mode.
     */
    private boolean editMode;

    public CollectPresenter(ICollectView view) {
        this.view = view;
    }

    /**
     * Must run before dispatchAction, because it attaches the layout manager and adapter. The
     * listeners read the adapter field when clicked, so they reach whichever adapter show
     * installed last.
     */
    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!editMode);
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // invalidOnly is false here, so the select-all box ticks or clears every item,
                // invalid ones included.
                adapter.setChecked(false, view.getCheckboxCollectAll().isChecked());
            }
        });
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // invalidOnly is true: only goods marked invalid change, and ticks on valid goods
                // stay as they are.
                adapter.setChecked(true, view.getCheckboxCollectInvalid().isChecked());
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button repeats a first load (70002), so the loading panel shows
                // again.
                dispatchAction(70002);
            }
        });
        // The login button is looked up inside the not-logged-in panel; tapping it opens the login
        // screen and does not refetch the list.
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    /**
     * Shows or hides both select-all rows and the delete bar together and relabels the manage
     * text, so these views match the flag; the adapter is told as well, so each row's checkbox
     * follows.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        int visibility = editMode ? View.VISIBLE : View.GONE;
        view.getTvCollectManage().setText(editMode ? "完成" : "管理");
        view.getLinearAllCbx().setVisibility(visibility);
        view.getLinearInvalidCbx().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        adapter.setEditMode(editMode);
    }

    /**
     * @param action 70002 首次加载（显示加载中），70001 刷新
     */
    @Override
    public void dispatchAction(int action) {
        Activity activity = view.getHostActivity();
        // Login is rechecked on every call; when logged out, the not-logged-in panel shows, the
        // refresh spinner stops and no request is made.
        boolean login = LoginUtil.isLogin(activity);
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        // The error panel is hidden up front so a retry starts clean; show brings it back only if
        // this request fails.
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (!login) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Only a first load shows the full loading panel; any other action, such as a refresh
        // (70001), leaves it hidden.
        if (action == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // r selects the route and token identifies the user; RequestParamsUtil.buildParams then
        // produces the final query map.
        Map<String, String> p = new HashMap<>();
        p.put("r", "collect/list");
        p.put("token", LoginUtil.getToken(activity));
        show(ApiFactory.create(ApiFactory.BASE_URL).getCollectList(RequestParamsUtil.buildParams(p, activity)));
    }

    /**
     * Nothing is sent when no item is ticked. Ids are joined in tick order, so ticking goods "3"
     * and then "7" sends ids=3,7. show then treats the reply's data as the new list.
     */
    private void deleteChecked() {
        List<String> ids = adapter.getCheckedIds();
        if (ids.isEmpty()) {
            return;
        }
        Activity activity = view.getHostActivity();
        Map<String, String> p = new HashMap<>();
        p.put("r", "collect/delete");
        p.put("token", LoginUtil.getToken(activity));
        p.put("ids", TextUtils.join(",", ids));
        show(ApiFactory.create(ApiFactory.BASE_URL).deleteCollect(RequestParamsUtil.buildParams(p, activity)));
    }

    /**
     * 显示收藏列表及全部、失效商品数
     */
    private void show(Observable<ResponseData<List<Goods>>> request) {
        // The network work runs on an IO thread and both callbacks run on the main thread, because
        // they touch views.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<Goods>>>() {
                    @Override
                    public void accept(ResponseData<List<Goods>> response) {
                        List<Goods> goodsList = response.getData();
                        // Counts the goods flagged invalid: 10 returned with 2 invalid shows 10 as
                        // the total and 2 as invalid.
                        int invalid = 0;
                        for (Goods goods : goodsList) {
                            if (goods.isInvalid()) {
                                invalid++;
                            }
                        }
                        // When the view returns no loading panel, the result is dropped and no
                        // widget is updated.
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getTvCollectAllNum().setText(String.valueOf(goodsList.size()));
                        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
                        // Both select-all boxes are cleared because the new adapter starts with
                        // nothing ticked.
                        view.getCheckboxCollectAll().setChecked(false);
                        view.getCheckboxCollectInvalid().setChecked(false);
                        // A new adapter replaces the old one instead of updating it, and it
                        // inherits editMode so the checkboxes stay visible in manage mode.
                        adapter = new GoodsListAdapter(goodsList);
                        adapter.setEditMode(editMode);
                        view.getRecyclerGoodsList().setAdapter(adapter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the list and counts are left as they were; the loading state
                        // ends and the error panel with its reload button appears.
                        LogUtil.e("CollectPresenter-collect-->" + throwable.toString());
                        if (view.getLinearLoading() == null) {
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }
}
