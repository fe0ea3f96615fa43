/*
 * Starts the system wireless settings screen from the given context; the tests check the started
 * intent's action.
 */
package com.obmetra.shoppingguide.util.network;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NetworkSettingUtil {

    /**
     * 打开系统网络设置
     */
    public static void goNetSetting(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
