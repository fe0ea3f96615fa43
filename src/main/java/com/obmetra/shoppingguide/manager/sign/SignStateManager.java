/*
 * Keeps one static sign-in state string for the whole process; it starts as "-1" until set.
 */
package com.obmetra.shoppingguide.manager.sign;

/**
 * 签到状态："1" 已签到
 */
public class SignStateManager {
    private static String signState = "-1";

    public static String getSignState() {
        return signState;
    }

    public static void setSignState(String state) {
        signState = state;
    }
}
