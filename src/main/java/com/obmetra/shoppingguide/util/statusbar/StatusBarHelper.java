/*
 * On request, makes an activity's window translucent under the status bar and offsets its title
 * bar; with translucent false, window and padding are left as they are.
 */
package com.obmetra.shoppingguide.util.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.obmetra.shoppingguide.util.common.DisplayUtil;

public class StatusBarHelper {

    /**
     * translucent 时内容画在状态栏下，标题栏下移一个状态栏的高度
     */
    public static void setStatusBar(Activity activity, View titleBar, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setPadding replaces all four paddings, so the title bar's own left, right and bottom
            // padding become 0.
            titleBar.setPadding(0, DisplayUtil.getStatusBarHeight(), 0, 0);
        }
    }
}
