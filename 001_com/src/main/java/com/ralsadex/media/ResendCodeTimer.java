/*
 * Drives a countdown on the get-code button. Each tick disables the button and shows the whole
 * seconds left. onFinish shows a fixed label and makes the button clickable again.
 */
package com.ralsadex.media;

import android.os.CountDownTimer;

class ResendCodeTimer extends CountDownTimer
{

    public ResendCodeTimer(ForgetPwdActivity forgetpwdactivity, long l, long l1)
    {
        super(l, l1);
        activity = forgetpwdactivity;
    }

    @Override
    public void onFinish()
    {
        activity.getCodeButton.setText("\u91CD\u65B0\u83B7\u53D6");
        activity.getCodeButton.setClickable(true);
    }

    @Override
    public void onTick(long l)
    {
        activity.getCodeButton.setClickable(false);
        StringBuilder stringbuilder = new StringBuilder("\u91CD\u65B0\u83B7\u53D6(");
        // Integer division truncates, so 59,600 ms remaining shows 59.
        activity.getCodeButton.setText(stringbuilder.append(l / 1000L).append("\u79D2)").toString());
    }

    final ForgetPwdActivity activity;
}
