/*
 * Hot-search word as returned in a list by the search/hot request; both fields are read only
 * through getters.
 */
package com.obmetra.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 热搜词；assign 为 1 的词显示在搜索框
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
