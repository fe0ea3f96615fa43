/*
 * Sends messages to logcat under one fixed tag, debug through log and error through e.
 */
package com.obmetra.shoppingguide.util.common;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "shoppingguide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
