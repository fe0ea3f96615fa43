/*
 * Checks the home tab against the shop server. It covers a featured tab followed by the level-1
 * categories, each with its goods page, and a category pop-up that switches pages and closes three
 * ways. It also covers a search bar that shows the assigned hot word, sign and message entries
 * gated by login, push intents delivered through onNewIntent, and retry after a failed load. The
 * home helper starts the app and waits until the fragment's static view pager has an adapter.
 */
package com.obmetra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.obmetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.obmetra.shoppingguide.page.goods.GoodsPagerAdapter;
import com.obmetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.obmetra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.obmetra.shoppingguide.page.personal.login.UserLoginActivity;
import com.obmetra.shoppingguide.page.personal.msg.MessageActivity;
import com.obmetra.shoppingguide.page.point.SignInActivity;
import com.obmetra.shoppingguide.page.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestBase {

    private View home() throws Exception {
        startApp();
        final View home = showTab(0, IndexHomeNewFragment.class);
        // The pager is static on the fragment, so tests reach it through the class rather than
        // through a view lookup.
        waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        return home;
    }

    @Test
    public void tabsAreFeaturedThenLevel1CategoriesEachWithItsGoodsPage() throws Exception {
        View home = home();
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        // The first tab is the featured one, followed by the four stub level-1 categories.
        String[] titles = {"精选", "女装", "男装", "美食", "数码"};
        assertEquals(titles.length, strip.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
        strip.getChildAt(2).performClick();
        assertEquals(2, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertTrue(strip.getChildAt(2).isSelected());
        // getItem returns the page fragment, whose root view is the goods RecyclerView; its
        // adapter is set only after that page's answer arrives.
        final RecyclerView page = (RecyclerView) ((GoodsPagerAdapter) IndexHomeNewFragment.viewPager.getAdapter()).getItem(2).getView();
        waitFor(() -> page.getAdapter() != null);
        assertEquals(4, page.getAdapter().getItemCount());
        final RecyclerView featured = (RecyclerView) ((GoodsPagerAdapter) IndexHomeNewFragment.viewPager.getAdapter()).getItem(0).getView();
        waitFor(() -> featured.getAdapter() != null);
        assertEquals(20, featured.getAdapter().getItemCount());
        // Featured must be the shown page before it is dragged for the float button.
        strip.getChildAt(0).performClick();
        dragShowsFloatButton(home, featured);
    }

    @Test
    public void categoryPopListsTheTabsSwitchesPageAndClosesByCloseViewOrBackKey() throws Exception {
        View home = home();
        View pop = home.findViewById(R.id.index_home_category_pop_base);
        home.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(pop.isShown());
        // While the pop-up is open the pick button shows the close icon, and it returns to the
        // normal icon once the pop-up closes.
        assertEquals(R.drawable.icon_index_home_category_close,
                shadowOf(home.findViewById(R.id.img_index_home_category_pick_pic).getBackground()).getCreatedFromResId());
        GridView grid = (GridView) home.findViewById(R.id.index_home_grid_pop_category);
        assertEquals(5, grid.getCount());
        assertEquals("美食", grid.getItemAtPosition(3));
        // Picking grid item 3 moves the pager to page 3 and closes the pop-up, so grid order
        // follows tab order.
        grid.performItemClick(grid, 3, 3);
        waitFor(() -> !pop.isShown());
        assertEquals(3, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertEquals(R.drawable.icon_index_home_category_btn,
                shadowOf(home.findViewById(R.id.img_index_home_category_pick_pic).getBackground()).getCreatedFromResId());

        home.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        home.findViewById(R.id.index_home_v_pop_close).performClick();
        waitFor(() -> !pop.isShown());

        home.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // With the pop-up open, the back key is consumed, returning true and closing it; with
        // nothing open, handleBackKey returns false.
        assertTrue(app.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> !pop.isShown());
        assertFalse(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void searchBarShowsTheLastAssignedHotWordAndOpensSearchWithIt() throws Exception {
        View home = home();
        waitFor(() -> text(home, R.id.tv_index_home_search_recommend).equals("蓝牙耳机"));
        home.findViewById(R.id.linear_index_home_search_base).performClick();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_hot_search")).getName());
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // The search page shows the hot word it received in its content text.
        assertEquals("蓝牙耳机", text(page.getWindow().getDecorView(), R.id.tv_page_content));

        // Entry 1 of the hot list loses its assignment, so after the restart the bar falls back to
        // 搜索.
        restartServer(data -> data.getAsJsonArray("hot").get(1).getAsJsonObject().addProperty("assign", 0));
        View noWord = home();
        // hotSearchList is static, so the check waits until it holds the new answer before reading
        // the bar.
        waitFor(() -> IndexHomePresenter.hotSearchList.get(1).getAssign() == 0);
        assertEquals("搜索", text(noWord, R.id.tv_index_home_search_recommend));
    }

    @Test
    public void signAndMessageEntriesNeedLoginAndSignStateChoosesTheEntry() throws Exception {
        View home = home();
        assertTrue(shown(home.findViewById(R.id.linear_index_home_not_sign_base)));
        assertFalse(shown(home.findViewById(R.id.linear_index_home_sign_base)));
        // While logged out, both the sign and the message entries open login first.
        home.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.linear_index_home_msg_base).performClick();
        Intent login = nextStarted();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        UserLoginActivity loginPage = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) loginPage.findViewById(R.id.edit_login_name)).setText("alice");
        loginPage.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the login page.
        assertTrue(loginPage.isFinishing());
        home.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.linear_index_home_msg_base).performClick();
        Intent msg = nextStarted();
        assertEquals(MessageActivity.class.getName(), msg.getComponent().getClassName());
        // The message page receives the route / inside its intent bean.
        assertEquals("/", ((IntentDataBean) msg.getSerializableExtra("intentBean")).getEventRoute());

        // Starting the sign-in page once and then resuming the app switches home to the signed
        // block.
        Robolectric.buildActivity(SignInActivity.class).setup();
        app.pause().resume();
        assertTrue(shown(home.findViewById(R.id.linear_index_home_sign_base)));
        assertFalse(shown(home.findViewById(R.id.linear_index_home_not_sign_base)));
    }

    @Test
    public void newIntentOpensItsUrlOrShowsFeaturedAndIsIgnoredWithoutFromType() throws Exception {
        home();
        IndexHomeNewFragment.viewPager.setCurrentItem(2);
        IntentDataBean bean = new IntentDataBean();
        bean.setType(13);
        // Without INTENT_FROM_TYPE the intent is ignored and the pager stays on page 2.
        app.newIntent(new Intent().putExtra("intentBean", bean));
        assertEquals(2, IndexHomeNewFragment.viewPager.getCurrentItem());
        app.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        // With a from type, bean type 13 returns the pager to the featured page.
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
        bean.setType(6);
        bean.setUrl("https://shop.example/act");
        // Type 6 with a URL starts one ACTION_VIEW intent for that URL and nothing else.
        app.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example/act", view.getDataString());
        assertNull(nextStarted());
    }

    @Test
    public void failedTabsShowNetErrorWhoseButtonRetriesAndLinkOpensSettings() throws Exception {
        serverDown();
        startApp();
        View home = showTab(0, IndexHomeNewFragment.class);
        View error = home.findViewById(R.id.linear_net_error_reload);
        waitFor(() -> shown(error));
        // The pager gets no adapter while the tab list has failed to load.
        assertNull(IndexHomeNewFragment.viewPager.getAdapter());
        home.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
        serverUp();
        home.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        assertFalse(shown(error));
        // After a retry, the five tabs load and the hot word appears as well.
        assertEquals(5, IndexHomeNewFragment.viewPager.getAdapter().getCount());
        waitFor(() -> text(home, R.id.tv_index_home_search_recommend).equals("蓝牙耳机"));
    }
}
