/*
 * Checks the category tab end to end against the shop server. Level-1 categories load into a tab
 * column beside a vertical pager of level-2 grids, and tapping a grid cell opens that category's
 * goods list. The search box carries the home screen's hot word, and failed loads offer retry and
 * settings. Pull-down reloads only while the shown lists sit at their top, and leaving the screen
 * drops the fragment's static activity reference. The category helper starts the app and waits for
 * the first tabs.
 */
package com.obmetra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1220705.R;
import com.google.gson.JsonArray;
import com.obmetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.obmetra.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.obmetra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.obmetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.obmetra.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.obmetra.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.obmetra.shoppingguide.page.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CategoryTest extends AppTestBase {

    private View category() throws Exception {
        startApp();
        View category = showTab(2, IndexCategoryPro2Fg.class);
        waitFor(() -> tabs(category).getChildCount() > 0);
        return category;
    }

    private static ViewGroup tabs(View category) {
        // The tab views sit inside the layout's first child, so counts and clicks go through that
        // inner strip.
        return (ViewGroup) ((ViewGroup) category.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private static float weight(View category, int id) {
        // Assumes the view sits in a LinearLayout, whose weights split the row between the tab
        // column and the pager.
        return ((LinearLayout.LayoutParams) category.findViewById(id).getLayoutParams()).weight;
    }

    @Test
    public void loadingThenLevel1TabsSplitByImagesAndTabsFollowPages() throws Exception {
        startApp();
        View category = showTab(2, IndexCategoryPro2Fg.class);
        // Loading shows at once, before any answer, and hides once the four stub categories
        // arrive.
        assertTrue(shown(category.findViewById(R.id.linear_loading)));
        waitFor(() -> tabs(category).getChildCount() == 4);
        assertFalse(shown(category.findViewById(R.id.linear_loading)));
        assertEquals(0.3f, weight(category, R.id.tab_layout_category_level1), 0.001);
        assertEquals(0.7f, weight(category, R.id.vertical_viewpager_category_level1), 0.001);
        ViewPager pages = (ViewPager) category.findViewById(R.id.vertical_viewpager_category_level1);
        assertEquals(4, pages.getAdapter().getCount());
        // Selection runs both ways: a tab click moves the pager, and moving the pager selects its
        // tab and clears the old one.
        tabs(category).getChildAt(2).performClick();
        assertEquals(2, pages.getCurrentItem());
        pages.setCurrentItem(3);
        assertTrue(tabs(category).getChildAt(3).isSelected());
        assertFalse(tabs(category).getChildAt(2).isSelected());

        // Applying an empty list changes the split to 0.25 and 0.75, so the weights depend on the
        // categories applied.
        IndexCategoryPro2Fg.applyCategories(new ArrayList<CategoryLevel1>());
        assertEquals(0.25f, weight(category, R.id.tab_layout_category_level1), 0.001);
        assertEquals(0.75f, weight(category, R.id.vertical_viewpager_category_level1), 0.001);
    }

    @Test
    public void level2GridOpensTheGoodsListOfThatCategory() throws Exception {
        View category = category();
        ViewPager pages = (ViewPager) category.findViewById(R.id.vertical_viewpager_category_level1);
        tabs(category).getChildAt(1).performClick();
        // The pager's fragment for level-1 index 1 has a GridView as its root view; the grid's
        // second cell is then clicked.
        GridView grid = (GridView) ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        assertEquals(2, grid.getCount());
        assertEquals("衬衫", grid.getItemAtPosition(0));
        grid.performItemClick(grid, 1, 1);
        // The goods list gets the cell's name as its title and the category's tag as extras.
        // Building the activity from that same intent checks that it shows the title and loads its
        // two goods.
        Intent list = nextStarted();
        assertEquals(NineGatherGoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("裤子", list.getStringExtra("intent_title"));
        assertEquals("22", list.getStringExtra("intent_tag"));
        View goods = Robolectric.buildActivity(NineGatherGoodsListActivity.class, list).setup().get().getWindow().getDecorView();
        assertEquals("裤子", text(goods, R.id.tv_goods_list_title));
        RecyclerView recycler = (RecyclerView) goods.findViewById(R.id.swipe_target);
        waitFor(() -> recycler.getAdapter() != null);
        assertEquals(2, recycler.getAdapter().getItemCount());
    }

    @Test
    public void searchBoxShowsTheHotWordOrSearchAndOpensSearchWithTheEventRoute() throws Exception {
        startApp();
        View home = showTab(0, IndexHomeNewFragment.class);
        // The hot word comes from the home screen's load, so home is shown first and the category
        // box reuses it.
        waitFor(() -> text(home, R.id.tv_index_home_search_recommend).equals("蓝牙耳机"));
        View category = showTab(2, IndexCategoryPro2Fg.class);
        assertEquals("蓝牙耳机", text(category, R.id.tv_search_keyword));
        category.findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_hot_search")).getName());
        // The route has the unescaped position/name form that buildEventRoute makes when encode is
        // false.
        assertEquals("超级分类/超级分类搜索", search.getStringExtra("intent_event_route"));

        // Clearing the static hot list and showing the tab again makes the box fall back to 搜索, so
        // the box is refilled each time the tab shows.
        IndexHomePresenter.hotSearchList = new ArrayList<>();
        showTab(0, IndexHomeNewFragment.class);
        showTab(2, IndexCategoryPro2Fg.class);
        assertEquals("搜索", text(category, R.id.tv_search_keyword));
    }

    @Test
    public void failedLoadShowsNetErrorRetryAndPullDownReloadsOnlyWithListsAtTop() throws Exception {
        serverDown();
        startApp();
        View category = showTab(2, IndexCategoryPro2Fg.class);
        // With no server answering, the error block replaces the loading view.
        waitFor(() -> shown(category.findViewById(R.id.linear_net_error_reload)));
        assertFalse(shown(category.findViewById(R.id.linear_loading)));
        category.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
        serverUp();
        // The error block hides as soon as reload is tapped, before the new answer arrives.
        category.findViewById(R.id.btn_net_error_reload).performClick();
        assertFalse(shown(category.findViewById(R.id.linear_net_error_reload)));
        waitFor(() -> tabs(category).getChildCount() == 4);

        ViewPager pages = (ViewPager) category.findViewById(R.id.vertical_viewpager_category_level1);
        Object loaded = pages.getAdapter();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) category.findViewById(R.id.swipeToLoadLayout);
        // A pull-down at the top shows loading and swaps in a new pager adapter, and the spinner
        // keeps refreshing until the answer comes.
        pullDown(swipe);
        assertTrue(shown(category.findViewById(R.id.linear_loading)));
        assertTrue(pages.getAdapter() != loaded && swipe.isRefreshing());
        waitFor(() -> pages.getAdapter().getCount() == 4);
        assertFalse(swipe.isRefreshing());

        restartServer(data -> {
            // Copies cates[1] 60 times, giving 4 + 60 = 64 pages, and the first category's first
            // child 60 times, so page 0's grid is long enough to scroll.
            JsonArray cates = data.getAsJsonArray("cates"), children = cates.get(0).getAsJsonObject().getAsJsonArray("children");
            for (int i = 0; i < 60; i++) {
                children.add(children.get(0));
                cates.add(cates.get(1));
            }
        });
        pullDown(swipe);
        waitFor(() -> pages.getAdapter().getCount() == 64 && !swipe.isRefreshing());
        // a scrolled tab column or shown grid takes the drag down; a scrolled page beside the shown one does not
        View column = category.findViewById(R.id.tab_layout_category_level1);
        // With the column scrolled 200 px, the pull-down only scrolls it back to the top and
        // starts no refresh.
        column.scrollTo(0, 200);
        pullDown(swipe);
        assertFalse(swipe.isRefreshing() || column.canScrollVertically(-1));
        GridView grid = (GridView) ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
        grid.scrollListBy(300);
        // A bare drag, with no lift and no spinner end, is enough to see the grid take the
        // downward travel.
        drag(swipe, 10, 100, 400);
        assertFalse(grid.canScrollVertically(-1));
        grid.scrollListBy(300);
        // Page 0's grid stays scrolled, but page 1 is shown without animation, so the next
        // pull-down refreshes.
        pages.setCurrentItem(1, false);
        pullDown(swipe);
        assertTrue(swipe.isRefreshing());
    }

    @Test
    public void backKeyLeavesTheCategoryScreen() throws Exception {
        category();
        app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(app.get().isFinishing());
        app.pause().stop().destroy();
        // The field is static, hence get(null); it must be null once the activity is destroyed, so
        // no destroyed activity stays held.
        Field held = IndexCategoryPro2Fg.class.getDeclaredField("activity");
        held.setAccessible(true);
        assertNull(held.get(null));
    }
}
