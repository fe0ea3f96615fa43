/*
 * Screen that shows a titled goods list with pull-to-refresh, floating buttons, and loading and
 * network error overlays. The title and the tag come from intent extras. The list data comes from
 * a NineGatherGoodsPresenter, created in createPresenter and held as a GoodsListPresenter. That
 * presenter reaches the bound views through the NineGatherGoodsView getters at the end of the
 * class. The first load runs only while the list has no adapter; a pull-to-refresh loads again
 * with a different argument.
 */
package com.obmetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.page.index.nine.presenter.GoodsListPresenter;
import com.obmetra.shoppingguide.page.index.nine.presenter.NineGatherGoodsPresenter;
import com.obmetra.shoppingguide.ui.activity.base.BaseActivity;
import com.obmetra.shoppingguide.util.network.NetworkSettingUtil;
import com.obmetra.shoppingguide.util.statusbar.StatusBarHelper;

/**
 * 商品列表页
 */
public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener,
        NineGatherGoodsView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;


    /**
     * The declared type is GoodsListPresenter but the object created is a
     * NineGatherGoodsPresenter. It stays null until createPresenter runs.
     */
    private GoodsListPresenter presenter;
    /**
     * This default is replaced in initViews by the intent_title extra. A missing extra makes
     * getStringExtra return null, so the title becomes null.
     */
    private String title = "Title";//标题栏标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }


    @Override
    public void createPresenter() {
        presenter = new NineGatherGoodsPresenter(this);
    }

    @Override
    protected void loadDataIfEmpty() {
        // The adapter check prevents a second load: once the presenter has set an adapter on the
        // list, further calls do nothing.
        if (recyclerGoodsList.getAdapter() == null) {
            // initData runs before the first loadData. The initial load passes 70002, whereas
            // onRefresh passes 70001 to the same method.
            presenter.initData();
            presenter.loadData(70002);
        }
    }

    @Override
    protected void initTag() {
        // With an intent_tag of "x" the tag becomes "_x". A missing extra gives "_null" through
        // string concatenation.
        tag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        //设置下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        //点击返回
        linearLeftBack.setOnClickListener(this);
        //设置标题
        tvGoodsListTitle.setText(title);
        /**
         * 绑定网络错误界面监听
         */
        bindNetErrorListener();
        /**
         * 设置状态栏
         */
        StatusBarHelper.setStatusBar(this,ll_title_bar, true);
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
                // Outer-class this is needed here, because a plain this would refer to the
                // anonymous listener rather than the activity.
                NetworkSettingUtil.goNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    /**
     * 点击事件处理方法
     */
    @Override
    public void onClick(View v) {
        // Only linear_left_back is handled; any other id falls through to default and does
        // nothing.
        switch (v.getId()) {
            /**->左键*/
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh calls loadData directly and skips the adapter check that
        // loadDataIfEmpty applies.
        presenter.loadData(70001);
    }


    @Override
    public Activity getHostActivity() {
        // The activity is itself the host that the presenter is given.
        return this;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * These getters expose the bound views to the presenter through NineGatherGoodsView. They
     * return null once the bindings have been cleared.
     */
    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }


    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

}
