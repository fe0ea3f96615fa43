/*
 * Connects each view field of IndexHomeNewFragment to the view with the matching resource id, and
 * clears those links later. bind looks up a required view in the source tree for every annotated
 * field, casts it to the field's declared type and stores it on the target. unbind sets the same
 * 25 fields back to null. The two methods must stay in step: any field added to bind needs a
 * matching line in unbind, or the fragment keeps a reference to a view tree that has been
 * destroyed.
 */
package com.obmetra.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1220705.R;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Bounded by IndexHomeNewFragment so it can write the fragment's package-private fields directly,
 * which is why the binder sits in the same package.
 */
public class IndexHomeNewFragment$$ViewBinder<T extends IndexHomeNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout without one of these ids makes binding fail.
     * The quoted text names the field in that failure message. The call order only sets the order
     * of lookups, since each assignment is independent.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local variable is reused for every lookup; each castView casts it to the type of the
        // field being assigned.
        view = finder.findRequiredView(source, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");
        target.linear_index_home_search_base = finder.castView(view, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");
        view = finder.findRequiredView(source, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
        target.tv_index_home_search_recommend = finder.castView(view, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
        view = finder.findRequiredView(source, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
        target.relative_index_home_sign_base = finder.castView(view, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
        view = finder.findRequiredView(source, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
        target.linear_index_home_not_sign_base = finder.castView(view, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
        view = finder.findRequiredView(source, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
        target.img_index_home_not_sign_pic = finder.castView(view, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
        view = finder.findRequiredView(source, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
        target.tv_index_home_not_sign_remind = finder.castView(view, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
        // This id differs from relative_index_home_sign_base above; both sign containers are
        // bound, and the fragment exposes them through separate getters.
        view = finder.findRequiredView(source, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");
        target.linear_index_home_sign_base = finder.castView(view, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");
        view = finder.findRequiredView(source, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
        target.gf_index_home_sign_pic = finder.castView(view, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
        // The field is declared as a plain View, so no cast is needed and the looked-up view is
        // stored as it is.
        view = finder.findRequiredView(source, R.id.v_p_holder, "field 'v_p_holder'");
        target.v_p_holder = view;
        view = finder.findRequiredView(source, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
        target.linear_index_home_msg_base = finder.castView(view, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
        // This is also a plain View, so it is stored without castView.
        view = finder.findRequiredView(source, R.id.v_index_home_msg_point, "field 'v_index_home_msg_point'");
        target.v_index_home_msg_point = view;
        // The same id is also looked up in the fragment's createView and kept in a static field,
        // so two fields refer to one view.
        view = finder.findRequiredView(source, R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
        target.index_home_strategy_base = finder.castView(view, R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
        view = finder.findRequiredView(source, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");
        target.linear_index_home_strategy_btn = finder.castView(view, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");
        view = finder.findRequiredView(source, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
        target.frame_index_home_tab_base = finder.castView(view, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
        view = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation1, "field 'tv_index_home_pick_fixation1'");
        target.tv_index_home_pick_fixation1 = finder.castView(view, R.id.tv_index_home_pick_fixation1, "field 'tv_index_home_pick_fixation1'");
        view = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation2, "field 'tv_index_home_pick_fixation2'");
        target.tv_index_home_pick_fixation2 = finder.castView(view, R.id.tv_index_home_pick_fixation2, "field 'tv_index_home_pick_fixation2'");
        view = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation, "field 'tv_index_home_pick_fixation'");
        target.tv_index_home_pick_fixation = finder.castView(view, R.id.tv_index_home_pick_fixation, "field 'tv_index_home_pick_fixation'");
        view = finder.findRequiredView(source, R.id.linear_index_home_pick_fixation_base, "field 'linear_index_home_pick_fixation_base'");
        target.linear_index_home_pick_fixation_base = finder.castView(view, R.id.linear_index_home_pick_fixation_base, "field 'linear_index_home_pick_fixation_base'");
        view = finder.findRequiredView(source, R.id.linear_index_home_category_pick_open, "field 'linear_index_home_category_pick_open'");
        target.linear_index_home_category_pick_open = finder.castView(view, R.id.linear_index_home_category_pick_open, "field 'linear_index_home_category_pick_open'");
        view = finder.findRequiredView(source, R.id.linear_float_base, "field 'linear_float_base'");
        target.linear_float_base = finder.castView(view, R.id.linear_float_base, "field 'linear_float_base'");
        // From here on the field names differ from the id names, and the quoted description uses
        // the field name.
        view = finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
        target.linearFloatClose = finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
        // The field type is SuperDraweeView, so the view with this id must be one, or the cast
        // fails.
        view = finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
        target.imageFloatContent = finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        // Bound last; its order relative to the other lookups has no effect.
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    }

    /**
     * Clears exactly the fields bind assigned and touches no view. Fields that the fragment fills
     * by hand in createView are not affected.
     */
    @Override
    public void unbind(T target) {
        target.linear_index_home_search_base = null;
        target.tv_index_home_search_recommend = null;
        target.relative_index_home_sign_base = null;
        target.linear_index_home_not_sign_base = null;
        target.img_index_home_not_sign_pic = null;
        target.tv_index_home_not_sign_remind = null;
        target.linear_index_home_sign_base = null;
        target.gf_index_home_sign_pic = null;
        target.v_p_holder = null;
        target.linear_index_home_msg_base = null;
        target.v_index_home_msg_point = null;
        target.index_home_strategy_base = null;
        target.linear_index_home_strategy_btn = null;
        target.frame_index_home_tab_base = null;
        target.tv_index_home_pick_fixation1 = null;
        target.tv_index_home_pick_fixation2 = null;
        target.tv_index_home_pick_fixation = null;
        target.linear_index_home_pick_fixation_base = null;
        target.linear_index_home_category_pick_open = null;
        target.linear_float_base = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
