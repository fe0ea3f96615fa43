/*
 * Supplies VerticalTabLayout with one tab per first-level category, titled by its name. The list
 * is held by reference, but setTabAdapter reads it only once, so later changes to it do not add or
 * remove tabs.
 */
package com.obmetra.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.obmetra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.obmetra.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 一级分类 tab
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public String getTitle(int position) {
        return categories.get(position).getName();
    }
}
