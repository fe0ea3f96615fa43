/*
 * Second-level category: its id is used as the goods list tag and its name as the title.
 */
package com.obmetra.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * 二级分类
 */
public class CategoryLevel2 implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
