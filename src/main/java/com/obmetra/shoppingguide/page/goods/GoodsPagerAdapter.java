/*
 * Feeds a pager with one goods list fragment per tag, each titled by the entry of titles at the
 * same index. All fragments are built up front in the constructor, and getItem hands back those
 * same instances.
 */
package com.obmetra.shoppingguide.page.goods;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个标题一个商品页
 */
public class GoodsPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles;
    private final List<GoodsListFragment> pages = new ArrayList<>();

    /**
     * titles and tags must line up by index; getCount follows tags, so titles needs at least as
     * many entries.
     */
    public GoodsPagerAdapter(FragmentManager fm, List<String> titles, List<String> tags) {
        super(fm);
        this.titles = titles;
        for (String tag : tags) {
            pages.add(GoodsListFragment.newInstance(tag));
        }
    }

    @Override
    public GoodsListFragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
