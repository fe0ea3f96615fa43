/*
 * Response body of the 9.9 index call, holding navigation entries and tab entries as NineNav
 * lists.
 */
package com.obmetra.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * 9.9 首页：顶部导航与 tab
 */
public class NineIndex {
    private List<NineNav> navs;
    private List<NineNav> tabs;

    public List<NineNav> getNavs() {
        return navs;
    }

    public List<NineNav> getTabs() {
        return tabs;
    }
}
