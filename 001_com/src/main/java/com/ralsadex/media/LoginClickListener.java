/*
 * Routes clicks from the login screen's views to LoginActivity: close the screen, open
 * registration, open password recovery, log in with a password, or log in through a third-party
 * platform. Before acting it hides the soft keyboard from both the username and password fields.
 * Password login is guarded by the activity's pendingFlag, which this listener sets and a
 * ResetLoginFlagTask, posted on the activity's handler, clears one second later.
 */
package com.ralsadex.media;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {

        ((InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.etUsername.getWindowToken(), 2);
        ((InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.etPassword.getWindowToken(), 2);
        // The keyboard is hidden before the switch, so every click, even one on a view id with no
        // case, dismisses it.
        switch (v.getId()) {
            case R.id.iv_leftarrow:
                activity.finish();
                break;
            case R.id.tv_login_register:
                Intent regIntent = new Intent();
                regIntent.setClass(activity, RegUserActivity.class);
                activity.startActivity(regIntent);
                break;
            case R.id.btn_login:
                System.out.println("login11111");
                // Repeat taps are dropped while pendingFlag is true; the 1000 ms reset is posted
                // whether or not isInputValid passed, so a rejected form can be retried after one
                // second.
                if (!activity.pendingFlag) {
                    activity.pendingFlag = true;
                    if (activity.isInputValid())
                        activity.doLogin(1);
                    activity.handler.postDelayed(new ResetLoginFlagTask(this), 1000L);
                }
                break;
            case R.id.tv_login_forgetpwd:
                Intent forgetPwdIntent = new Intent();
                forgetPwdIntent.putExtra("tag", "forget");
                forgetPwdIntent.setClass(activity, ForgetPwdActivity.class);
                // The trimmed username goes in as PHONENUM only when it is non-empty, so a blank
                // field sends no extra.
                if (activity.etUsername.getText().toString().trim().length() > 0)
                    forgetPwdIntent.putExtra("PHONENUM", activity.etUsername.getText()
                            .toString().trim());
                activity.startActivity(forgetPwdIntent);
                break;
            // Each platform case builds a new platform object bound to the activity and hands it
            // to loginWithPlatform.
            case R.id.iv_login_sina:
                activity.loginWithPlatform(new SinaWeibo(activity));
                break;
            case R.id.iv_login_wechat:
                activity.loginWithPlatform(new Wechat(activity));
                break;
            case R.id.iv_login_qq:
                activity.loginWithPlatform( new QQ( activity));
                break;
        }
    }
}
