/*
 * Records a page view only as a debug log line holding the page name and title.
 */
package com.obmetra.shoppingguide.util.statistics;

import com.obmetra.shoppingguide.util.common.LogUtil;

/**
 * 页面统计：写入日志（此处没有统计服务）
 */
public class PageStatistics {

    public static void trackPage(String pageName, String title) {
        LogUtil.log("PageStatistics-page-->" + pageName + " " + title);
    }
}
