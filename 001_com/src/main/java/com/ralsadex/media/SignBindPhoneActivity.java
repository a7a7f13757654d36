/*
 * Prompt shown before signing in when a phone number is needed: cancel closes it, and bind opens
 * BoundedPhoneAct in "modification" mode with a phone-binding title, then closes this screen at
 * once.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class SignBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone);

        TextView cannelTextView = (TextView) findViewById(R.id.sign_notice_cannel);
        TextView bindTextView = (TextView) findViewById(R.id.sign_notice_bind);
        cannelTextView.setOnClickListener(this);
        bindTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sign_notice_cannel:
            finish();
            break;

        case R.id.sign_notice_bind:
            Intent intent = new Intent();
            intent.setClass(SignBindPhoneActivity.this, BoundedPhoneAct.class);
            intent.putExtra("title", "绑定手机");
            intent.putExtra("tag", "modification");
            startActivityForResult(intent, 0);
            // finish runs straight after the start call, so the bind screen takes this prompt's
            // place in the back stack.
            finish();
            break;
        }
    }
}
