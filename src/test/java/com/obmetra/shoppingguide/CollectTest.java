/*
 * Checks the favourites tab. Without a login, it opens the login page once and shows a
 * not-logged-in block. Logged in as alice, it lists the stub favourites with all and invalid
 * counts and reloads on refresh or when the tab shows again. Manage mode checks all items or only
 * the invalid ones and deletes them. The tab also recovers from a failed load and ignores answers
 * that arrive after its screens are destroyed. The loggedIn helper logs in and resumes the app so
 * the tab reads the new state.
 */
package com.obmetra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.page.index.IndexActivity;
import com.obmetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.obmetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.obmetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.obmetra.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.reactivex.plugins.RxJavaPlugins;

import java.net.URL;

public class CollectTest extends AppTestBase {

    /** Shows the favourites tab, logs in as alice through the login page it opens, and comes back. */
    private View loggedIn() throws Exception {
        startApp();
        View collect = showTab(3, IndexCollectFragment.class);
        Intent login = nextStarted();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        UserLoginActivity page = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) page.findViewById(R.id.edit_login_name)).setText("alice");
        page.findViewById(R.id.btn_login).performClick();
        // Pausing and resuming the app makes the tab check the login again, after the login page
        // has stored the name.
        app.pause().resume();
        return collect;
    }

    private static RecyclerView list(View collect) {
        return (RecyclerView) collect.findViewById(R.id.swipe_target);
    }

    private static View item(View collect, int position) {
        // Returns null for a position that is not laid out, so only rows on screen can be read.
        return list(collect).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void notLoggedInOpensLoginOnceAndShowsTheNotLoggedInBlock() throws Exception {
        startApp();
        View collect = showTab(3, IndexCollectFragment.class);
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(shown(collect.findViewById(R.id.linear_not_login)));
        showTab(0, IndexHomeNewFragment.class);
        showTab(3, IndexCollectFragment.class);
        // Showing the tab again starts nothing, so the automatic login page opens only once.
        assertNull(nextStarted());
        collect.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInListsTheFavouritesWithCountsAndRefreshes() throws Exception {
        View collect = loggedIn();
        waitFor(() -> list(collect).getAdapter().getItemCount() == 5);
        assertFalse(shown(collect.findViewById(R.id.linear_not_login)));
        assertEquals("5", text(collect, R.id.tv_collect_all_num));
        // Five favourites, two of them invalid; row 1 carries the invalid mark and row 0 does not.
        assertEquals("2", text(collect, R.id.tv_collect_invalid_num));
        assertEquals("碎花连衣裙", text(item(collect, 0), R.id.tv_goods_title));
        assertEquals("¥39.9", text(item(collect, 0), R.id.tv_goods_price));
        assertFalse(shown(item(collect, 0).findViewById(R.id.tv_goods_invalid)));
        assertTrue(shown(item(collect, 1).findViewById(R.id.tv_goods_invalid)));

        // Deletes g1 directly on the server, with alice as the token because the stored user name
        // is the token, so only a reload can show the change. The refresh then assumes the
        // favourites fragment sits at index 1 of the manager's list.
        new URL(server.getUrl() + "?r=collect/delete&token=alice&ids=g1").openStream().close();
        ((IndexCollectFragment) app.get().getSupportFragmentManager().getFragments().get(1)).onRefresh();
        waitFor(() -> list(collect).getAdapter().getItemCount() == 4);
        new URL(server.getUrl() + "?r=collect/delete&token=alice&ids=g9").openStream().close();
        showTab(0, IndexHomeNewFragment.class);
        // Switching away and back reloads the list without an explicit refresh.
        showTab(3, IndexCollectFragment.class);
        waitFor(() -> list(collect).getAdapter().getItemCount() == 3);
    }

    @Test
    public void manageChecksAllOrInvalidAndDeletesTheChecked() throws Exception {
        View collect = loggedIn();
        waitFor(() -> list(collect).getAdapter().getItemCount() == 5);
        collect.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(collect, R.id.tv_collect_manage));
        assertTrue(shown(collect.findViewById(R.id.linear_collect_delete)));
        // Idling lets the list rebind its rows so the per-row checkboxes appear.
        shadowIdle();
        CheckBox first = (CheckBox) item(collect, 0).findViewById(R.id.checkbox_goods);
        assertTrue(shown(first));

        collect.findViewById(R.id.checkbox_collect_all).performClick();
        shadowIdle();
        for (int i = 0; i < 5; i++) {
            assertTrue(((CheckBox) item(collect, i).findViewById(R.id.checkbox_goods)).isChecked());
        }
        collect.findViewById(R.id.checkbox_collect_all).performClick();
        shadowIdle();
        // Check all was tapped twice, so nothing is checked. Deleting must then keep the same
        // adapter, which means no reload happens; the 200 ms sleep gives a stray request time to
        // land.
        RecyclerView.Adapter<?> before = list(collect).getAdapter();
        collect.findViewById(R.id.linear_collect_delete).performClick();
        shadowIdle();
        Thread.sleep(200);
        shadowIdle();
        assertSame(before, list(collect).getAdapter());

        collect.findViewById(R.id.checkbox_collect_invalid).performClick();
        shadowIdle();
        assertFalse(((CheckBox) item(collect, 0).findViewById(R.id.checkbox_goods)).isChecked());
        assertTrue(((CheckBox) item(collect, 1).findViewById(R.id.checkbox_goods)).isChecked());
        // Deleting the two invalid rows leaves 5 - 2 = 3 items and an invalid count of 0.
        collect.findViewById(R.id.linear_collect_delete).performClick();
        waitFor(() -> list(collect).getAdapter().getItemCount() == 3);
        assertEquals("0", text(collect, R.id.tv_collect_invalid_num));

        // Leaving manage mode restores the label and hides the delete bar, and after a rebind it
        // also hides the row checkboxes.
        collect.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("管理", text(collect, R.id.tv_collect_manage));
        assertFalse(shown(collect.findViewById(R.id.linear_collect_delete)));
        shadowIdle();
        assertFalse(shown(item(collect, 0).findViewById(R.id.checkbox_goods)));
    }

    @Test
    public void failedLoadShowsNetErrorWhoseButtonLoadsAgain() throws Exception {
        serverDown();
        View collect = loggedIn();
        waitFor(() -> shown(collect.findViewById(R.id.linear_net_error_reload)));
        collect.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
        serverUp();
        // The reload button fetches again, and the error block hides once the five items arrive.
        collect.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> list(collect).getAdapter().getItemCount() == 5);
        assertFalse(shown(collect.findViewById(R.id.linear_net_error_reload)));
    }

    /** Home, 9.9 and favourites left before their answer comes: it reaches no view and ends nothing. */
    @Test
    public void answersAfterLeavingHomeNineOrFavouritesEndNothing() throws Exception {
        StringBuilder errors = new StringBuilder();
        // Collects here every RxJava error that would otherwise go to the default handler.
        RxJavaPlugins.setErrorHandler(errors::append);
        // Also covers an index activity that is created, started and destroyed without ever
        // resuming.
        Robolectric.buildActivity(IndexActivity.class).create().start().stop().destroy();
        loggedIn();
        app.pause().stop().destroy();
        startApp();
        showTab(1, IndexNineNewFragment.class);
        app.pause().stop().destroy();
        // Real time lets the destroyed screens' answers arrive before the looper runs whatever
        // they posted.
        Thread.sleep(500);
        shadowIdle();
        // Reset before asserting so a failed check does not leave the handler set for later tests.
        RxJavaPlugins.reset();
        assertEquals("", errors.toString());
    }
}
