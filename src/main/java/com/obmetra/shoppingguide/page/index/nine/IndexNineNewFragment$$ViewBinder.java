/*
 * Fills the fragment's seven view fields from a source view and clears them again. bind looks up
 * each field's view by resource id through the ButterKnife finder and casts it to the field's
 * type. unbind sets the same seven fields back to null.
 */
package com.obmetra.shoppingguide.page.index.nine;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1220705.R;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView expects the id to exist in the source, and the quoted field name is the
    // label ButterKnife uses if the view is missing or cannot be cast.
    target.recyclerNineNewNavigation = finder.castView((View) finder.findRequiredView(source,
        R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'"),
        R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'");
    // The tab id is bound to indicatorBase, the FrameLayout that the fragment's initView later
    // fills with the tab indicator layout.
    target.indicatorBase =
        finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'"),
            R.id.tab, "field 'indicatorBase'");
    target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager,
        "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.linearLoading =
        finder.castView((View) finder.findRequiredView(source, R.id.linear_loading,
            "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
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
  }

  @Override
  public void unbind(T target) {
    // The fragment's onDestroyView calls ButterKnife.unbind, which ends up here. Nulling each
    // field drops the fragment's references to the old view tree.
    target.recyclerNineNewNavigation = null;
    target.indicatorBase = null;
    target.viewpager = null;
    target.linearLoading = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
  }
}
