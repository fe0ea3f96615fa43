/*
 * Shows the shared plain page layout titled as the message center, with no other content.
 */
package com.obmetra.shoppingguide.page.personal.msg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;

/**
 * 消息中心
 */
public class MessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the sign-in and search pages; only the title differs.
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText("消息中心");
    }
}
