/*
 * Runs the home screen: a header with search, sign-in and message entries, a ViewPager of tabs
 * with a custom tab strip, a pop-up category grid, floating buttons and a network-error panel.
 * createView inflates the layout and stores many of its views in static fields, which static
 * getters and handleBackKey expose to other code. Annotated fields are filled by binding in
 * onCreateView, and the presenter is created in initPresenter and kept in a static field. initView
 * then needs all three in place: it has the presenter build tabs, pop-up, float button and data,
 * then attaches listeners. Pop-up state lives in categoryState (0 closed, 1 open) and
 * categoryOpen, and toggleCategoryPop changes both.
 */
package com.obmetra.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.manager.sign.SignStateManager;
import com.obmetra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.obmetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.obmetra.shoppingguide.page.personal.msg.MessageActivity;
import com.obmetra.shoppingguide.page.point.SignInActivity;
import com.obmetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.obmetra.shoppingguide.ui.widget.HackyViewPager;
import com.obmetra.shoppingguide.ui.widget.MyGridView;
import com.obmetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.obmetra.shoppingguide.util.common.DisplayUtil;
import com.obmetra.shoppingguide.util.common.LogUtil;
import com.obmetra.shoppingguide.util.common.LoginUtil;
import com.obmetra.shoppingguide.util.network.NetworkSettingUtil;
import com.obmetra.shoppingguide.util.statistics.PageStatistics;
import com.obmetra.shoppingguide.util.statistics.event.bean.EventParams;
import com.obmetra.shoppingguide.util.statistics.event.bean.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Found in createView and padded on top by the status bar height so the header sits below it.
     */
    private LinearLayout topBase;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    /*---------------------------------------------------*/
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    /**
     * Root of the category pop-up. Clicking it closes the pop-up, and handleBackKey checks whether
     * it is shown.
     */
    private static LinearLayout categoryPopBase;// 顶部品类点击之后弹出的品类图标选择
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;// 精选固定view base
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;// 点击打开品类选择
    @Bind(R.id.linear_float_base)
    LinearLayout linear_float_base;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /*---------------------------------------------------*/
    public static HackyViewPager viewPager;
    public static View allBacBanner;
    public static View allBacNor,allBacNor1,allBacNor2;
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3,pickFixationBase4;// TODO 精选base
    /**
     * Cleared in onDestroyView along with the sign state.
     */
    public static boolean loaded = false;
    /**
     * 0 means the category pop-up is treated as closed and 1 as open. The open button reads it to
     * decide which way to toggle.
     */
    private static int categoryState;
    private static Animation animation;
    private static MyGridView categoryGrid;// 品类点击后在下方显示的品类选择
    private static IndexHomePresenter presenter;
    /**
     * Set on every toggleCategoryPop call, even when closing finds the pop-up already hidden.
     */
    public static boolean categoryOpen = false;
    private static View lineSnapTop, lineSnapBottom,categoryPopClose;
    private static LinearLayout strategyBase, categoryPickRemind;
    private CustomTabLayout tabLayout;
    private static ImageView categoryPickPic;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    private static LinearLayout floatBtnNumBase, floatBtnToTop;
    private static RelativeLayout floatBtn;
    static LinearLayout dragFloatView;

    /**
     * Closes the category pop-up first, then scrolls the pager with animation. The grid and the
     * header button both use it, so the index must be a valid page.
     */
    private void switchToPage(int pageItem) {
        toggleCategoryPop(false);
        viewPager.setCurrentItem(pageItem, true);
    }

    /**
     * Returns true for a back key that closed the pop-up and false for a back key while it was
     * hidden. Any other key code returns true. It reads the static pop-up view, so createView must
     * have run.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean back = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                toggleCategoryPop(false);
            } else {
                back = false;
            }
        }
        return back;
    }

    // TODO 点击顶部分类按钮后铺开的首页所有 tab item
    private void initCategoryGrid() {
        // The presenter refills the grid each time the pop-up is opened, and a fresh listener
        // replaces the previous one.
        presenter.showCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the pager index, so the grid items must be
                // in the same order as the pages.
                switchToPage(position);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Closes the pop-up before the presenter opens search, so it is not left open behind the new
     * screen.
     */
    private void onSearchClicked() {
        toggleCategoryPop(false);
        presenter.openSearch();
    }

    /**
     * Records a click event and builds an event route from its position and name. Logged-in users
     * reach the message screen with that route inside an IntentDataBean under the key
     * "intentBean". Others are sent to login without it.
     */
    private void onMsgClicked() {// TODO 点进消息中心
        toggleCategoryPop(false);
        /*-----------------------------全局统计-------------------------------*/
        EventParams eventParams = new EventParams();
        eventParams.setEventType("click");
        eventParams.setEventName("");
        eventParams.setEventPosition("");
        eventParams.setEventStyle("normal");
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        EventTracker.trackEvent(getActivity().getApplicationContext(), eventParams.getEventType(), eventParams.getEventName(), eventParams.getEventPosition(), eventParams.getEventStyle(), eventParams.getEventExtra());
        String event_route = EventTracker.buildEventRoute(false, eventParams.getEventPosition(), eventParams.getEventName());
        /*-----------------------------全局统计-------------------------------*/
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(event_route);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Records the same kind of click event, then opens the sign-in screen for logged-in users and
     * the login screen for everyone else.
     */
    private void onSignClicked() {
        toggleCategoryPop(false);
        /*-----------------------------全局统计-------------------------------*/
        EventParams eventParams = new EventParams();
        eventParams.setEventType("click");
        eventParams.setEventName("");
        eventParams.setEventPosition("");
        eventParams.setEventStyle("normal");
        EventTracker.trackEvent(getActivity().getApplicationContext(), eventParams.getEventType(), eventParams.getEventName(), eventParams.getEventPosition(), eventParams.getEventStyle(), eventParams.getEventExtra());
        EventTracker.buildEventRoute(false, eventParams.getEventPosition(), eventParams.getEventName());
        /*-----------------------------全局统计-------------------------------*/
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);

        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * These static getters return whatever createView last stored, and null if it has not run yet.
     */
    public static View getAllBacBanner() {
        return allBacBanner;
    }

    public static View getAllBacNor() {
        return allBacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNumBase() {
        return floatBtnNumBase;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }
    /**
     * Rebuilds the tabs through the static presenter. Calling it before any initPresenter
     * dereferences null.
     */
    public static void refreshPresenter(){
        presenter.initTabs();
    }

    /**
     * The tag is only stored in the arguments bundle; nothing in this class reads it back.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The presenter is kept in a static field, so a newer fragment instance replaces the one used
     * by every static method.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Exactly 1.0 makes the layer and its matching fixation bar visible, exactly 0.0 makes them
     * GONE, and any other value changes only the alpha. For example, 0.5 keeps the current
     * visibility at half opacity. Exceptions are swallowed, so calls made before the views exist
     * do nothing.
     */
    private static void setNorBac1Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                allBacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                allBacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            allBacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }
    /**
     * Same rule as setNorBac1Alpha but for the second layer, which toggleCategoryPop shows while
     * the pop-up is open.
     */
    private static void setNorBac2Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                allBacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                allBacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            allBacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Opening shows the second background layer, switches the icon to its close form, shows the
     * pop-up with an enter animation and hides both floating views. Closing always restores the
     * icon, but only animates and resets categoryState when the pop-up is on screen. Example:
     * closing while already hidden sets categoryOpen false and leaves categoryState as it was.
     */
    private static void toggleCategoryPop(boolean open) {// TODO 点击顶部品类选择按钮之后弹窗
        categoryOpen = open;
        if (open) {//TODO 点击按钮后弹出
            setNorBac2Alpha(1.0f);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            //***************弹窗动画
            animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(animation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            floatBtn.setVisibility(View.GONE);
            dragFloatView.setVisibility(View.GONE);
        } else {// TODO 关闭弹窗
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown also needs every ancestor to be visible, so a hidden parent skips the close
            // animation.
            if (categoryPopBase.isShown()) {
                setNorBac2Alpha(0.0f);
                dragFloatView.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(animation);
                // The pop-up root is hidden only when the exit animation ends, so the grid can be
                // seen animating out. The reminder row disappears when it starts.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Reset right away, before the animation ends, so a quick second tap on the open
                // button opens it again.
                categoryState = 0;
            }
        }
    }


    /**
     * Told about visibility changes only when set; each use checks for null first.
     */
    private VisibilityListener visibilityListener;


    /**
     * These overrides hand the bound or found views to the presenter through the IndexHomeView
     * interface; bound ones are null after onDestroyView.
     */
    @Override
    public View getPHolder() {
        return v_p_holder;
    }


    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }


    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }


    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }


    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }


    /**
     * Binding runs on the root returned by the base class, so annotated fields are valid from here
     * until the unbind in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return rootView;
    }


    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    /**
     * Acts only when both the INTENT_FROM_TYPE extra and the "intentBean" bean are present. Type 6
     * closes the pop-up and opens the bean's URL. Type 13 jumps to page 0 without animation and
     * passes the intent on to that page's fragment. Any other type is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            int type = intentDataBean.getType();
            if (type == 6) {
                String url = intentDataBean.getUrl();
                toggleCategoryPop(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                // The page is selected before the intent is forwarded, so the page 0 fragment
                // handles it while it is current.
                viewPager.setCurrentItem(0, false);// 点进精选
                presenter.getFragment(0).onNewIntent(intent);
            }
        }
    }

    /**
     * Callback for when the fragment becomes visible to the user or stops being visible, called
     * from onVisible and onInvisible.
     */
    public interface VisibilityListener {
        /**
         * 是否可见
         *
         * @param visible
         */
        void onVisibilityChanged(boolean visible);
    }


    @Override
    public MyGridView getGridPop() {
        return categoryGrid;
    }


    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }


    /**
     * Depends on bound fields, static views from createView and the presenter, so all three must
     * already be set. It adds the tab strip, has the presenter set up tabs, the category pop-up,
     * the float button and page data in that order, then attaches click and page listeners.
     */
    @Override
    protected void initView() {
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout
                                .layout_index_home_indicator_tab,
                        frame_index_home_tab_base, false));
        // The tab layout is looked up after being added to the frame, since it only exists in the
        // inflated indicator layout.
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabSpacing(14, 14);// 每个tab item间距
        tabLayout.setScrollOffset(-DisplayUtil.dp2px(28.0));// tab标志条判定为居中的像素偏移
        // TODO tab
        presenter.initTabs();
        // TODO category pops
        presenter.initCategoryPop();
        // TODO 分类悬浮按钮显示状态
        presenter.initFloatButton();
        presenter.initPageData();
        // TODO view listeners
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        // Starts in the closed state, so the first tap on the open button fills the grid and opens
        // the pop-up.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;
        categoryPopClose .setOnClickListener(new View.OnClickListener() {// TODO 关闭category pop按钮
            @Override
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPop(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // categoryState picks the direction. Closing from here also makes the pager
                // non-focusable.
                if (categoryState == 0) {
                    initCategoryGrid();
                    toggleCategoryPop(true);
                } else if (categoryState == 1) {
                    toggleCategoryPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets full white label text and hides the first background layer. Example:
                // selecting page 2 sets the 70% white color and calls setNorBac1Alpha(1.0f),
                // making allBacNor1 and pickFixationBase3 visible.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNorBac1Alpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNorBac1Alpha(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Scrolls the tab strip back to its start as well as the pager to page 0, so the first tab
        // is in view.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {// TODO 精选
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0, 0);
                switchToPage(0);
            }
        });
        // Loads the animated sign-in image once per initView.
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setNetSettingListener();
    }


    /**
     * Sends the user to the system network settings from the error panel; initView attaches it
     * last.
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.goNetSetting(getActivity());
            }
        });
    }


    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    /**
     * Left empty; data loading starts from presenter.initPageData in initView and from onVisible.
     */
    @Override
    protected void loadData() {

    }


    /**
     * Views found here go into static fields that static methods and other classes read, so this
     * must run before initView or any static getter.
     */
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = rootView.findViewById(R.id.index_home_new_top_base);
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        allBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        pickFixationBase1 = rootView
                .findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView
                .findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView
                .findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView
                .findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both extra background layers start out GONE; page changes and the category pop-up reveal
        // them later.
        setNorBac1Alpha(0.0f);
        setNorBac2Alpha(0.0f);
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = rootView.findViewById(R.id.viewpager);
        categoryPickRemind = rootView
                .findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumBase = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = rootView.findViewById(R.id.drag_float_view_index_ad);
    }


    /**
     * Records the page view, then asks the presenter for the top banner and visible-state work
     * inside one try. A failure in loadTopBanner therefore skips onViewVisible, and the exception
     * is swallowed. The listener is notified after that.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatistics.trackPage(getPageName(), "");
        try {
            presenter.loadTopBanner();// TODO 顶部 H5 轮播图
            presenter.onViewVisible();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }


    /**
     * The listener hears about the change before the presenter, and presenter failures are
     * swallowed.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.onViewInvisible();
        } catch (Exception e) {
        }
        if (isViewCreated) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }


    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }


    @Override
    public LinearLayout getSignBaseLinear() {
        return linear_index_home_sign_base;
    }


    /**
     * After unbind the bound fields are null, so presenter getters that return them give null. The
     * sign state is set to "-1" and the loaded flag is cleared for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SignStateManager.setSignState("-1");
        loaded = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }


    @Override
    public LinearLayout getStrategyContainer() {
        return strategyBase;
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }


    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Handles the three header views that initView registers with this listener; other ids fall
     * through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClicked();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClicked();
                break;
            case R.id.linear_index_home_msg_base:
                onMsgClicked();
                break;
        }
    }


    @Override
    public LinearLayout getFloatBase() {
        return linear_float_base;
    }


    @Override
    public LinearLayout getFloatClose() {
        return linearFloatClose;
    }


    @Override
    public SuperDraweeView getFloatImage() {
        return imageFloatContent;
    }


    /**
     * Only logs; visibility work happens in onVisible rather than here.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

}
