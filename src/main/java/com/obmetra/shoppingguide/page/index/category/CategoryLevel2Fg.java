/*
 * Shows the second-level categories of one first-level category as a three-column grid of names,
 * and opens the goods list screen for the one tapped. The category arrives serialized in the
 * arguments from newInstance, so both it and its children must be Serializable.
 */
package com.obmetra.shoppingguide.page.index.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.obmetra.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.obmetra.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.obmetra.shoppingguide.page.index.nine.NineGatherGoodsListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类页：二级分类网格，点击打开该分类的商品列表
 */
public class CategoryLevel2Fg extends Fragment {

    public static CategoryLevel2Fg newInstance(CategoryLevel1 category) {
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // children is final so the click listener can index into it; grid positions match list
        // positions because names is built in the same order.
        final List<CategoryLevel2> children = ((CategoryLevel1) getArguments().getSerializable("category")).getChildren();
        List<String> names = new ArrayList<>();
        for (CategoryLevel2 child : children) {
            names.add(child.getName());
        }
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NineGatherGoodsListActivity.class);
                // The child's name becomes the screen title and its id is sent as intent_tag; a
                // child with id 12, for example, sends intent_tag 12.
                intent.putExtra("intent_title", children.get(position).getName());
                intent.putExtra("intent_tag", children.get(position).getId());
                startActivity(intent);
            }
        });
        return grid;
    }
}
