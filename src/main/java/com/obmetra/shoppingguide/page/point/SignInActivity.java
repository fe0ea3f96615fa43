/*
 * Opens a plain page titled for sign-in and marks the user signed as soon as the page is created.
 */
package com.obmetra.shoppingguide.page.point;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.manager.sign.SignStateManager;

/**
 * 签到
 */
public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText("签到");
        // Stores "1", the value that the home presenter reads as signed, on every creation. The
        // home screen reflects it the next time it becomes visible.
        SignStateManager.setSignState("1");
    }
}
