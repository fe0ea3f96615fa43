/*
 * Fixes the setup order for activities. It inflates the layout, binds views and keeps the launch
 * intent, then lets the subclass set its tag, build its presenter, set up views and load data.
 */
package com.obmetra.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Intent intent;
    protected String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the annotated views exist. The presenter is
        // created before initViews so that view setup can use it.
        ButterKnife.bind(this);
        intent = getIntent();
        initTag();
        createPresenter();
        initViews(savedInstanceState);
        loadDataIfEmpty();
    }

    public abstract int getLayoutId();

    protected abstract void initTag();

    public abstract void createPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadDataIfEmpty();
}
