/*
 * Presenter contract: init wires the screen once, and dispatchAction then loads data.
 */
package com.obmetra.shoppingguide.page.favorite.presenter;

public interface ICollectPresenter {
    void init();

    /**
     * @param action 70002 首次加载（显示加载中），70001 刷新
     */
    void dispatchAction(int action);
}
