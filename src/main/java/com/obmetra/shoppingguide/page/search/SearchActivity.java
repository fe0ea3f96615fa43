/*
 * Shows a plain search page whose content is the name of the hot-search word passed in the
 * intent_hot_search extra.
 */
package com.obmetra.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页：显示传入的热搜词
 */
public class SearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText("搜索");
        // Expects a Serializable Goods_Search_Hot_New under this key, and the cast fails on any
        // other type.
        Goods_Search_Hot_New hotSearch = (Goods_Search_Hot_New) getIntent().getSerializableExtra("intent_hot_search");
        ((TextView) findViewById(R.id.tv_page_content)).setText(hotSearch.getName());
    }
}
