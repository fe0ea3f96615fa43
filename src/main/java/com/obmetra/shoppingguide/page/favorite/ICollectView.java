/*
 * Gives the favorites presenter every widget of the screen plus its host Activity, so the
 * presenter can wire clicks and switch states without knowing the layout. The widgets form groups:
 * the counts of all and invalid goods, the manage toggle with its two select-all checkboxes and
 * delete bar, and the loading, error-reload, not-logged-in and pull-to-refresh panels.
 */
package com.obmetra.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface ICollectView {
    TextView getTvCollectAllRemind();

    TextView getTvCollectManage();

    LinearLayout getLinearInvalidBase();

    RecyclerView getRecyclerGoodsList();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    LinearLayout getLinearLoading();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    TextView getTvLoadingMessage();

    LinearLayout getLinearNotLogin();

    Activity getHostActivity();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();
}
