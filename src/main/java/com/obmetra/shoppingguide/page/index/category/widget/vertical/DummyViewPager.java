/*
 * Returning false from both touch hooks means the pager neither intercepts a gesture from its
 * children nor consumes one itself, so touches reach the page content and page changes come only
 * from code.
 */
package com.obmetra.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不响应滑动、只由 setCurrentItem 切换页面的 ViewPager
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
