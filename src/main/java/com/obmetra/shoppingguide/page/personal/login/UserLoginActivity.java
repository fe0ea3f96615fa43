/*
 * Shows the login form and, on the button tap, passes whatever name was typed to LoginUtil.login,
 * then closes.
 */
package com.obmetra.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.util.common.LoginUtil;

/**
 * 登录页：登录服务的替身，输入的用户名即登录
 */
public class UserLoginActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The name is read at tap time, and an empty field is passed as an empty string without
        // any check.
        EditText name = findViewById(R.id.edit_login_name);
        LoginUtil.login(this, name.getText().toString());
        // Closes right after the call, without looking at any result.
        finish();
    }
}
