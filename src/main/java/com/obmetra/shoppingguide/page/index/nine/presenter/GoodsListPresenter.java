/*
 * Contract for a goods-list screen: one-time setup first, then loads chosen by action code.
 */
package com.obmetra.shoppingguide.page.index.nine.presenter;

public interface GoodsListPresenter {
    void initData();

    /**
     * @param action 70002 首次加载（显示加载中），70001 刷新
     */
    void loadData(int action);
}
