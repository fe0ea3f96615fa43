/*
 * Goods item as returned by list requests: an id, a title, the price kept as text, and an invalid
 * flag used by favorites.
 */
package com.obmetra.shoppingguide.page.goods.bean;

public class Goods {
    private String id;
    private String title;
    private String price;
    private boolean invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
