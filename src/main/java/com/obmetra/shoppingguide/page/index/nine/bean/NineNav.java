/*
 * One title and tag pair, used both as a navigation entry and as a tab.
 */
package com.obmetra.shoppingguide.page.index.nine.bean;

public class NineNav {
    private String title;
    private String tag;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }
}
