/*
 * Keeps the login state as one stored user name in private preferences: login writes it, getToken
 * reads it, and isLogin treats an empty name as logged out.
 */
package com.obmetra.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录状态，保存在 SharedPreferences 中；用户名即收藏接口的 token
 */
public class LoginUtil {
    private static final String PREFS = "login";
    private static final String KEY_USER = "user_name";

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static void login(Context context, String userName) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_USER, userName).apply();
    }

    public static String getToken(Context context) {
        // The empty default means nothing stored reads as logged out.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, "");
    }
}
