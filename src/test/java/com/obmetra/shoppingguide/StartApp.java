/*
 * Launches the app against the test server, waits for the home screen to load, and prints the
 * server URL, the home pager's tab titles and the search hint.
 */
package com.obmetra.shoppingguide;

import android.support.v4.view.PagerAdapter;

import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.page.index.IndexActivity;
import com.obmetra.shoppingguide.page.index.home.IndexHomeNewFragment;

import org.junit.Test;

/**
 * The README's start: the stand-in shop server on 127.0.0.1, the app pointed at it, IndexActivity
 * launched under Robolectric, and what the home screen then shows. Not part of the test run.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("shop server (stand-in) at " + server.getUrl());
        final IndexActivity activity = startApp();
        // Both conditions are polled together: the home pager needs its adapter and the hint must
        // no longer read 搜索, so the printed word is one set after launch.
        waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null
                && !text(activity.getWindow().getDecorView(), R.id.tv_index_home_search_recommend).equals("搜索"));
        PagerAdapter tabs = IndexHomeNewFragment.viewPager.getAdapter();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getCount(); i++) {
            // The separator goes before every title but the first, so three tabs print as "A | B |
            // C".
            titles.append(i == 0 ? "" : " | ").append(tabs.getPageTitle(i));
        }
        System.out.println("home tabs: " + titles);
        System.out.println("search word: " + text(activity.getWindow().getDecorView(), R.id.tv_index_home_search_recommend));
    }
}
