package com.obmetra.shoppingguide.base;

/**
 * 回调接口的基类
 */
public interface BaseCallback {
}
