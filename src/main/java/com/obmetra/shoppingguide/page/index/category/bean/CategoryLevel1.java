/*
 * First-level category with an id, name, image and its second-level children; it is Serializable
 * so it can travel in fragment arguments along with its children.
 */
package com.obmetra.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类
 */
public class CategoryLevel1 implements Serializable {
    private String id;
    private String name;
    private String image;
    private List<CategoryLevel2> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
