/*
 * Exercises the nine tab and its goods list against the test server. It covers the nav row, tabs
 * and per-tab goods pages built from the nine index answer, and opening a list from a nav with
 * refresh and back. It also covers the float button while scrolling, pull-down tied to the app
 * bar, a push intent, and the net-error view with its settings and reload buttons. nine() is the
 * shared start: launch, switch to tab 1 and wait for the nav adapter, which is set only once the
 * nine data has loaded.
 */
package com.obmetra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.obmetra.shoppingguide.page.goods.GoodsPagerAdapter;
import com.obmetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.obmetra.shoppingguide.page.index.nine.NineGatherGoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NineTest extends AppTestBase {

    private View nine() throws Exception {
        startApp();
        View nine = showTab(1, IndexNineNewFragment.class);
        waitFor(() -> navs(nine).getAdapter() != null);
        return nine;
    }

    private static RecyclerView navs(View nine) {
        return (RecyclerView) nine.findViewById(R.id.recycler_nine_new_top_navigation);
    }

    private static ActivityController<NineGatherGoodsListActivity> goodsList(String title, String tag) {
        Intent intent = new Intent().putExtra("intent_title", title).putExtra("intent_tag", tag);
        // setup() runs the activity through create, start, resume and visible, so the screen is
        // laid out before the test reads it.
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup();
    }

    @Test
    public void navsAndTabsComeFromNineIndexEachTabWithItsGoodsPage() throws Exception {
        View nine = nine();
        // The loading view must be gone once the nav adapter exists, since nine() already waited
        // for that.
        assertFalse(shown(nine.findViewById(R.id.linear_loading)));
        assertEquals(2, navs(nine).getAdapter().getItemCount());
        assertEquals("今日爆款", ((TextView) navs(nine).getLayoutManager().findViewByPosition(0)).getText().toString());
        ViewPager pager = (ViewPager) nine.findViewById(R.id.viewpager);
        assertEquals("19.9封顶", pager.getAdapter().getPageTitle(1));
        // Child 0 of the tab widget is the strip holding one view per tab, so its 2 children must
        // match the pager's pages.
        ViewGroup strip = (ViewGroup) ((ViewGroup) nine.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        // The page fragment's root view is the goods list itself, hence the cast.
        RecyclerView page = (RecyclerView) ((GoodsPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // The page's adapter is set only after its own goods request answers, so it is awaited
        // separately from the nav row.
        waitFor(() -> page.getAdapter() != null);
        assertEquals(7, page.getAdapter().getItemCount());
    }

    @Test
    public void navOpensGoodsListWithTitleGoodsRefreshAndBack() throws Exception {
        View nine = nine();
        navs(nine).getLayoutManager().findViewByPosition(0).performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // here and replayed by hand in a new controller.
        Intent intent = nextStarted();
        assertEquals("nine_hot", intent.getStringExtra("intent_tag"));
        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        assertEquals("今日爆款", text(root, R.id.tv_goods_list_title));
        RecyclerView goods = (RecyclerView) root.findViewById(R.id.swipe_target);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals(3, goods.getAdapter().getItemCount());
        RecyclerView.Adapter<?> loaded = goods.getAdapter();
        list.onRefresh();
        // A refresh is detected by adapter identity: the check passes only if reloading installs a
        // new adapter rather than updating the old one.
        waitFor(() -> goods.getAdapter() != loaded);
        root.findViewById(R.id.linear_left_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void floatButtonShowsPositionWhileScrollingAndToTopAtRest() throws Exception {
        // An empty tag makes the server's goodsOfTag return every good, which is why the counter
        // below totals 20.
        View root = goodsList("全部", "").get().getWindow().getDecorView();
        RecyclerView goods = (RecyclerView) root.findViewById(R.id.swipe_target);
        waitFor(() -> goods.getAdapter() != null);
        View floatBtn = root.findViewById(R.id.relative_float_btn);
        assertFalse(shown(floatBtn));
        drag(goods, 380, 200, 20);
        // While the list is being dragged, the float button shows the position counter (total 20)
        // and hides the to-top view.
        assertTrue(shown(floatBtn));
        assertTrue(shown(root.findViewById(R.id.linear_float_btn_num)));
        assertFalse(shown(root.findViewById(R.id.linear_float_btn_to_top)));
        assertEquals("20", text(root, R.id.tv_float_btn_num_total));
        // An ACTION_UP two seconds later ends the touch sequence, so the list can come to rest
        // after the scroll below.
        goods.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis() + 2000, MotionEvent.ACTION_UP, 100, 20, 0));
        goods.smoothScrollToPosition(19);
        waitFor(() -> goods.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // Scrolling to index 19, the last of 20, shows as 20 because the counter is one-based.
        assertEquals("20", text(root, R.id.tv_float_btn_num_current));
        assertTrue(shown(root.findViewById(R.id.linear_float_btn_to_top)));
        assertFalse(shown(root.findViewById(R.id.linear_float_btn_num)));
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        // The to-top click scrolls the list back to position 0. At the top the whole float button
        // hides again.
        waitFor(() -> ((LinearLayoutManager) goods.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertFalse(shown(floatBtn));
    }

    @Test
    public void pullDownIsEnabledOnlyWithTheAppBarAtTopAndReloads() throws Exception {
        View nine = nine();
        View swipe = nine.findViewById(R.id.swipeToLoadLayout);
        assertTrue(swipe.isEnabled());
        ((AppBarLayout) nine.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        // Collapsing the app bar without animation still reaches the enable state through a later
        // callback, so both toggles are polled rather than read at once.
        waitFor(() -> !swipe.isEnabled());
        ((AppBarLayout) nine.findViewById(R.id.app_bar_layout)).setExpanded(true, false);
        waitFor(() -> swipe.isEnabled());
        RecyclerView.Adapter<?> loaded = navs(nine).getAdapter();
        // Blanking the first nine tab's tag makes its page request an empty tag, which goodsOfTag
        // answers with all goods. The same page that held 7 in the first test must then hold 20.
        restartServer(data -> data.getAsJsonObject("nine").getAsJsonArray("tabs").get(0).getAsJsonObject().addProperty("tag", ""));
        pullDown(swipe);
        waitFor(() -> navs(nine).getAdapter() != loaded);
        GoodsPagerAdapter pages = (GoodsPagerAdapter) ((ViewPager) nine.findViewById(R.id.viewpager)).getAdapter();
        // The pager may not have created the page's view yet, so a null view is waited out before
        // casting.
        waitFor(() -> pages.getItem(0).getView() != null && ((RecyclerView) pages.getItem(0).getView()).getAdapter() != null);
        RecyclerView page = (RecyclerView) pages.getItem(0).getView();
        assertEquals(20, page.getAdapter().getItemCount());

        dragShowsFloatButton(nine, page);
    }

    @Test
    public void newIntentOpensItsUrl() throws Exception {
        nine();
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl("https://shop.example/nine");
        // IntentDataBean is Serializable, so it rides in the intent as an extra. A push carrying a
        // url must lead to an ACTION_VIEW of that exact url.
        app.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example/nine", view.getDataString());
    }

    @Test
    public void failedLoadsShowNetErrorWhoseButtonLoadsAgain() throws Exception {
        // With the server down, both the nine tab and a directly built goods list must reach the
        // net-error view, and each settings button must open wireless settings.
        serverDown();
        startApp();
        View nine = showTab(1, IndexNineNewFragment.class);
        waitFor(() -> shown(nine.findViewById(R.id.linear_net_error_reload)));
        nine.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
        View root = goodsList("9.9包邮", "nine_9").get().getWindow().getDecorView();
        waitFor(() -> shown(root.findViewById(R.id.linear_net_error_reload)));
        root.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());

        serverUp();
        // After serverUp, each reload button alone must refetch: the nine tab regains its nav
        // adapter and the list fills with its 7 goods.
        nine.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> navs(nine).getAdapter() != null);
        assertFalse(shown(nine.findViewById(R.id.linear_net_error_reload)));
        root.findViewById(R.id.btn_net_error_reload).performClick();
        RecyclerView goods = (RecyclerView) root.findViewById(R.id.swipe_target);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 7);
        assertFalse(shown(root.findViewById(R.id.linear_net_error_reload)));
    }
}
