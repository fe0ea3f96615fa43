/*
 * Logs events as one pipe-joined debug line and builds event routes of the form position/name.
 */
package com.obmetra.shoppingguide.util.statistics.event.bean;

import android.content.Context;
import android.net.Uri;

import com.obmetra.shoppingguide.util.common.LogUtil;

/**
 * 事件统计：写入日志（此处没有统计服务）
 */
public class EventTracker {

    public static void trackEvent(Context context, String type, String name, String position, String style, String extra) {
        // String concatenation prints a null argument as null, so the line always keeps all five
        // slots.
        LogUtil.log("EventTracker-event-->" + type + "|" + name + "|" + position + "|" + style + "|" + extra);
    }

    /**
     * 事件路径：位置/名称，encode 时转义后可放进链接
     */
    public static String buildEventRoute(boolean encode, String position, String name) {
        String route = position + "/" + name;
        // Uri.encode also escapes the slash, so position a and name b give a/b plain or a%2Fb
        // encoded.
        return encode ? Uri.encode(route) : route;
    }
}
