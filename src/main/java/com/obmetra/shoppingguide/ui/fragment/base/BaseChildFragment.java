/*
 * Base for tab page fragments that builds the presenter on creation, has the subclass inflate
 * rootView, binds it, and loads data each time the page is shown. Showing is tracked through
 * onResume for unhidden fragments and through onHiddenChanged for show and hide switches. Both
 * paths funnel into onShown, which calls onVisible or onInvisible before loading.
 */
package com.obmetra.shoppingguide.ui.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页各 tab 的 fragment 基类：可见时加载数据
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * Static, so it holds whichever activity most recently created a fragment view, shared by
     * every subclass.
     */
    protected static FragmentActivity activity;
    protected View rootView;
    protected boolean isViewCreated;
    protected boolean isFragmentVisible;
    /**
     * Set after each load but never read here, so loadData runs on every show rather than once.
     */
    protected boolean isDataLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        createView(inflater, container, savedInstanceState);
        // createView must have assigned rootView, because binding needs it.
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onShown(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onShown(!hidden);
    }

    private void onShown(boolean shown) {
        isFragmentVisible = shown;
        if (!shown) {
            onInvisible();
            return;
        }
        onVisible();
        // A show that comes before the view exists skips loading. isViewCreated is never reset
        // here.
        if (isViewCreated) {
            loadData();
            isDataLoaded = true;
        }
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public void initPresenter() {
    }

    /**
     * 生成 rootView
     */
    protected abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    protected abstract void loadData();

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void onNewIntent(Intent intent) {
    }
}
