/*
 * Opens the search page and hands it the entry, the event route and the hot word as intent extras.
 */
package com.obmetra.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.obmetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.obmetra.shoppingguide.page.search.SearchActivity;

public class SearchRouter {

    /**
     * 打开搜索页
     *
     * @param from      搜索入口
     * @param route     事件路径
     * @param hotSearch 搜索框中的热搜词
     */
    public static void startSearch(Activity activity, String from, String route, Goods_Search_Hot_New hotSearch) {
        // The extra keys must match the ones SearchActivity reads; the tests read the hot word
        // back with getSerializableExtra, so it travels as a Serializable.
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_search_from", from);
        intent.putExtra("intent_event_route", route);
        intent.putExtra("intent_hot_search", hotSearch);
        activity.startActivity(intent);
    }
}
