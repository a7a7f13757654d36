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

        ((InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.phoneEdit.getWindowToken(), 2);
        ((InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.passwordEdit.getWindowToken(), 2);
        switch (v.getId()) {
            case R.id.tv_login_close:
                activity.finish();
                break;
            case R.id.tv_login_reg:
                Intent regIntent = new Intent();
                regIntent.setClass(activity, RegUserActivity.class);
                activity.startActivity(regIntent);
                break;
            case R.id.tv_login_login:
                System.out.println("login11111");
                if (!activity.loginClicked) {
                    activity.loginClicked = true;
                    if (activity.checkInput())
                        activity.login(1);
                    activity.handler.postDelayed(new ResetLoginFlagTask(this), 1000L);
                }
                break;
            case R.id.tv_login_forget:
                Intent forgetPwdIntent = new Intent();
                forgetPwdIntent.putExtra("tag", "forget");
                forgetPwdIntent.setClass(activity, ForgetPwdActivity.class);
                if (activity.phoneEdit.getText().toString().trim().length() > 0)
                    forgetPwdIntent.putExtra("PHONENUM", activity.phoneEdit.getText()
                            .toString().trim());
                activity.startActivity(forgetPwdIntent);
                break;
            case R.id.llt_wb:
                activity.loginByPlatform(new SinaWeibo(activity));
                break;
            case R.id.llt_wx:
                activity.loginByPlatform(new Wechat(activity));
                break;
            case R.id.llt_qq:
                activity.loginByPlatform( new QQ( activity));
                break;
        }
    }
}
