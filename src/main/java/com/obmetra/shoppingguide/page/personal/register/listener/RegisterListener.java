/*
 * Callback contract extending BaseCallback with one argument-free notification method.
 */
package com.obmetra.shoppingguide.page.personal.register.listener;

import com.obmetra.shoppingguide.base.BaseCallback;

/**
 * 注册接口回调
 */

public interface RegisterListener extends BaseCallback {
    /**
     * Passes no data, so implementers learn only that the call happened.
     */
    void onRegistered();
}
