/*
 * Fills fifteen view fields of the goods list activity from a source view and clears them again.
 * bind looks up each required id through the ButterKnife finder and casts the result to the
 * field's type. unbind sets the same fifteen fields back to null.
 */
package com.obmetra.shoppingguide.page.index.nine;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1220705.R;

public class NineGatherGoodsListActivity$$ViewBinder<T extends NineGatherGoodsListActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView expects the id to be present, and the quoted field name labels any failure
    // ButterKnife reports for it.
    target.tvGoodsListTitle = finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"),
        R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
    target.linearLeftBack = finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'"),
        R.id.linear_left_back, "field 'linearLeftBack'");
    // The list is bound through the swipe_target id, which is the id SwipeToLoadLayout uses for
    // its scrolling content view.
    target.recyclerGoodsList = finder.castView(
        (View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
        R.id.swipe_target, "field 'recyclerGoodsList'");
    // This is the refresh container that the activity hooks its onRefresh listener to and exposes
    // through getSwipeToLoadLayout.
    target.mSwipeToLoadLayout = finder.castView(
        (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
        R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // These floating button views are handed to the presenter side through the activity's getters.
    target.relativeFloatBtn = finder.castView(
        (View) finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'"),
        R.id.relative_float_btn, "field 'relativeFloatBtn'");
    target.linearFloatBtnNum = finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'"),
        R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
    target.tvFloatBtnNumCurrent = finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_float_btn_num_current,
            "field 'tvFloatBtnNumCurrent'"), R.id.tv_float_btn_num_current,
        "field 'tvFloatBtnNumCurrent'");
    target.tvFloatBtnNumTotal = finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_float_btn_num_total,
            "field 'tvFloatBtnNumTotal'"), R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
    target.linearFloatBtnToTop = finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_float_btn_to_top,
            "field 'linearFloatBtnToTop'"), R.id.linear_float_btn_to_top,
        "field 'linearFloatBtnToTop'");
    // These are the network error overlay, its go-to-settings text and its reload button.
    target.linearErrorReload =
        finder.castView((View) finder.findRequiredView(source, R.id.linear_net_error_reload,
            "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.tvNetErrorGoNetSetting = finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting,
            "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting,
        "field 'tvNetErrorGoNetSetting'");
    target.btnErrorReload = finder.castView(
        (View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"),
        R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.linearLoading =
        finder.castView((View) finder.findRequiredView(source, R.id.linear_loading,
            "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    // The loading message text is bound through the custom_dialog_progress_message id, not an id
    // named after the field.
    target.tvLoadingMessage = finder.castView(
        (View) finder.findRequiredView(source, R.id.custom_dialog_progress_message,
            "field 'tvLoadingMessage'"), R.id.custom_dialog_progress_message,
        "field 'tvLoadingMessage'");
    // The title bar is passed to StatusBarHelper in the activity's initViews.
    target.ll_title_bar = finder.castView(
        (View) finder.findRequiredView(source, R.id.ll_title_bar, "field 'll_title_bar'"),
        R.id.ll_title_bar, "field 'll_title_bar'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null drops the activity's references to its old views.
    target.tvGoodsListTitle = null;
    target.linearLeftBack = null;
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.relativeFloatBtn = null;
    target.linearFloatBtnNum = null;
    target.tvFloatBtnNumCurrent = null;
    target.tvFloatBtnNumTotal = null;
    target.linearFloatBtnToTop = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
    target.tvLoadingMessage = null;
    target.ll_title_bar = null;
  }
}
