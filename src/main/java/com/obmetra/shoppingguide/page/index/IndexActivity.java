/*
 * Hosts the four bottom-tab pages in one container, keeping each fragment alive and switching
 * between them with hide and show. onCreate recovers the fragments the FragmentManager restored,
 * which are tagged by tab index, and shows again whichever one was visible. showTab adds a tab's
 * fragment the first time it is used. currentTab is the state the rest depends on: key events and
 * new intents go to the page it names.
 */
package com.obmetra.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.obmetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.obmetra.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.obmetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.obmetra.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页：底部四个 tab（首页、9.9、分类、收藏），一次显示一个
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * The order here sets the index used for the fragments array, the fragment tags and
     * newFragment's switch.
     */
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_nine,
            R.id.tv_index_tab_category, R.id.tv_index_tab_collect};
    private final BaseChildFragment[] fragments = new BaseChildFragment[TAB_IDS.length];
    /**
     * -1 means nothing is shown yet, so the first showTab has no fragment to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // After recreation, the restored fragment that is not hidden decides the tab, and tab 0
        // shows if none is found. For example, restored tabs 0 and 2 with only tab 2 visible give
        // shown = 2.
        int shown = 0;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setOnClickListener(this);
            fragments[i] = (BaseChildFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            shown = fragments[i] != null && !fragments[i].isHidden() ? i : shown;
        }
        showTab(shown);
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view id back to its tab index; ids not in TAB_IDS do nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * 第一次添加（tag 为 tab 序号，重建时按它取回），之后 show / hide
     */
    private void showTab(int tab) {
        // Tapping the current tab does nothing, so its fragment is not hidden and shown again.
        if (tab == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = newFragment(tab);
            // The tab index becomes the fragment tag, which onCreate uses to find the fragment
            // after recreation.
            transaction.add(R.id.frame_index_content, fragments[tab], String.valueOf(tab));
        } else {
            transaction.show(fragments[tab]);
        }
        // commitNow applies the transaction at once, before the tab styling and currentTab are
        // updated.
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(
                    i == tab ? R.color.color_main : R.color.color_text_light));
        }
        currentTab = tab;
    }

    private BaseChildFragment newFragment(int tab) {
        switch (tab) {
            case 0:
                return IndexHomeNewFragment.newInstance("home");
            case 1:
                return IndexNineNewFragment.newInstance("nine");
            case 2:
                return IndexCategoryPro2Fg.newInstance();
            // Index 3, and any other value, falls through to the collect page.
            default:
                return IndexCollectFragment.newInstance("collect");
        }
    }

    /**
     * 交给当前 tab 处理，true 为已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only tabs 0 to 2 get a chance to take the key; the collect tab always falls through to
        // the default handling.
        boolean handled = false;
        if (currentTab == 0) {
            handled = IndexHomeNewFragment.handleBackKey(keyCode, event);
        } else if (currentTab == 1) {
            handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
        } else if (currentTab == 2) {
            handled = IndexCategoryPro2Fg.shouldHandleKey(keyCode, event);
        }
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls return the new intent; then only the
        // visible tab's fragment is told.
        setIntent(intent);
        fragments[currentTab].onNewIntent(intent);
    }
}
