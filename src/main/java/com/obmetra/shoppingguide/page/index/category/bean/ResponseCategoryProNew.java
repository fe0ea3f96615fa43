/*
 * Named response type for the category list, whose data is a list of first-level categories.
 */
package com.obmetra.shoppingguide.page.index.category.bean;

import com.obmetra.shoppingguide.network.bean.ResponseData;

import java.util.List;

public class ResponseCategoryProNew extends ResponseData<List<CategoryLevel1>> {
}
