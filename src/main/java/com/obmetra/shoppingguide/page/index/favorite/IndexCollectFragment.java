/*
 * Hosts the collect page of a home tab: a header, a goods list, select-all and invalid-item rows,
 * and loading, network-error and not-logged-in panels. ButterKnife fills the view fields in
 * onCreateView and clears them in onDestroyView. Between those two points, the getters expose the
 * views through ICollectView to a CollectPresenter, which initPresenter creates. initView
 * dispatches action 70002 once, after presenter.init. Each visible transition and each
 * pull-to-refresh dispatch 70001. On becoming visible, the fragment also opens the login screen at
 * most once if the user is not logged in.
 */
package com.obmetra.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.page.favorite.ICollectView;
import com.obmetra.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.obmetra.shoppingguide.page.favorite.presenter.ICollectPresenter;
import com.obmetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.obmetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.obmetra.shoppingguide.util.common.DisplayUtil;
import com.obmetra.shoppingguide.util.common.LogUtil;
import com.obmetra.shoppingguide.util.common.LoginUtil;
import com.obmetra.shoppingguide.util.network.NetworkSettingUtil;
import com.obmetra.shoppingguide.util.statistics.PageStatistics;

import common.app.base.PresenterLoader;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, ICollectView {

    /**
     * The fields in this block are set by ButterKnife.bind in onCreateView and reset to null by
     * ButterKnife.unbind in onDestroyView. Reading them outside that window yields null.
     */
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
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    /**
     * This field is bound by the id swipe_target, the id SwipeToLoadLayout uses to find its
     * scrolling child.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Starts as "Title", but initView replaces it with an empty string before the header shows it.
     */
    private String title = "Title";//页面标题
    /**
     * Assigned only in initPresenter. initView, onVisible and onRefresh all call it, so
     * initPresenter must run first.
     */
    private ICollectPresenter presenter;
    protected PresenterLoader presenterLoader;

    /**
     * Looked up in createView and padded there by the status bar height.
     */
    private LinearLayout topBaseLayout;

    /**
     * Passes arg in the arguments bundle under the key "tag". Fragment arguments are restored when
     * the system re-creates the fragment, unlike values set through a constructor.
     */
    public static IndexCollectFragment newInstance(final String arg) {
        final Bundle bundle = new Bundle();
        bundle.putString("tag", arg);
        final IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * The getters from here on hand bound views to the presenter. Each returns null before binding
     * and after onDestroyView.
     */
    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Needs the presenter from initPresenter and bound fields. Listeners are attached before the
     * presenter starts, and presenter.init runs before dispatchAction(70002).
     */
    @Override
    protected void initView() {
        // Setting this flag first lets loadData and onVisible run their guarded steps from now on.
        isViewCreated = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(this);
        // The header title ends up empty, whatever value title held before.
        title = "";
        tvGoodsListTitle.setText(title);
        presenter.init();
        presenter.dispatchAction(70002);
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenter(this);
    }

    /**
     * Acts only when the fragment is both visible and has its view created. Any exception inside
     * the guarded block is logged, not rethrown.
     */
    @Override
    protected void loadData() {
        if (isFragmentVisible && isViewCreated){
            try {
                isFragmentVisible = true;
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * Inflates with attachToRoot false, so the view is returned without being added to the
     * container. The top padding then pushes the header below the status bar.
     */
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        presenterLoader = new PresenterLoader();

        topBaseLayout = rootView.findViewById(R.id.index_collect_top_base);
        // For a status bar 72 px tall, the header content starts 72 px down. The left, right and
        // bottom padding are set to 0, replacing any values from the layout.
        int status_height = DisplayUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, status_height, 0, 0);
    }

    /**
     * 当界面可见时的操作
     */
    @Override
    protected void onVisible() {
        // The isViewCreated guard keeps the presenter and the login check from running before
        // initView. After that, every visible transition repeats the 70001 dispatch, the login
        // check and the page tracking under getPageName.
        super.onVisible();
        if (isViewCreated) {
            presenter.dispatchAction(70001);
            LogUtil.log("IndexPersonalFragment-onVisible->");
            ensureLoggedIn(); // 判断是否已登录
            PageStatistics.trackPage(getPageName(), "");
        }

    }

    /**
     * 当界面不可见时的操作
     */
    @Override
    protected void onInvisible() {
        // Only logs, and only once the view has been created.
        super.onInvisible();
        if (isViewCreated)
            LogUtil.log("IndexPersonalFragment-onInvisible->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the super call nulls every bound field, so later getter calls return
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh sends the same action 70001 that onVisible sends.
        presenter.dispatchAction(70001);
    }

    /**
     * getActivity returns null while the fragment is not attached, so callers receive null in that
     * state.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public void onClick(View v) {
        // Only tvNetErrorGoNetSetting is given this listener in the shown code. Any other id falls
        // to the default branch and is ignored.
        switch (v.getId()) {
            case R.id.tv_net_error_go_net_setting:
                NetworkSettingUtil.goNetSetting(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }


    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    /**
     * Apart from the empty guarded block, it only logs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isViewCreated) {

        }

        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    /**
     * Both branches of ensureLoggedIn set this flag to true. So after the first check, later
     * visible transitions skip it for the life of this instance, even if the login state changes.
     */
    private boolean loginChecked = false;

    /**
     * Example: the first onVisible finds no login, so it starts UserLoginActivity and sets the
     * flag. Whether or not the user then logs in, the next onVisible does nothing here.
     */
    private void ensureLoggedIn() {
        if (!loginChecked) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent it = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(it);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

}
