/*
 * Handles the daily sign-in response for MainActivity and records the outcome in the
 * "signtimelist" preferences. Each handled branch writes a "reason" text and a "requesttime"
 * timestamp, then commits. If the user has not signed in today, it also stores the time under the
 * current user id key and opens SigninActivity with the parsed SignInData. Server errors and
 * network failures also show a toast. The preferences, editor and formatter are created once per
 * callback and reused by all three methods.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.ralsadex.media.app.bean.SignInData;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class SignInResponseCallback implements HttpResponseListener {
    final MainActivity activity;

    SimpleDateFormat dateFormat;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    SignInResponseCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Mode 0 is Context.MODE_PRIVATE; the editor is kept in a field so each branch can write
        // and commit.
        prefs = mainActivity.getSharedPreferences("signtimelist", 0);
        prefsEditor = prefs.edit();
        // Timestamps use local time with a 24-hour clock and include seconds.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void onSuccess(InputStream inputStream) {
        Object[] messageBody = ResponseParser.parseSignIn(inputStream);
        // Index 0 holds the connection-level result and index 1 the business result code; index 3,
        // read only on an OK code, holds the sign-in data.
        AtomResult atomBean = (AtomResult) messageBody[0];
        String result_code = (String) messageBody[1];

        //先进行第一次验证,看看连接是否正常
        if (atomBean!=null && atomBean.result!=null){

            //如果第一次验证通过
            //才判断各种其他的影响情况
            if ("2".equals(atomBean.result)) {
                // A result of "2" ignores the result code entirely; only the reason and time are
                // stored.
                prefsEditor.putString("reason", "人家服务器返回的result是2,代表你在其它地方已经登录，你被迫下线了");
                prefsEditor.putString("requesttime", dateFormat.format(new Date()));
                prefsEditor.commit();
            }
            else if ("1".equals(atomBean.result)) {

                // When the result is "1", a code that is neither OK nor one of the two error codes
                // records nothing.
                if ("OK".equals(result_code)) {
                    SignInData resultData = (SignInData) messageBody[3];
                    // Any value other than "Y" counts as not yet signed in today, so a missing
                    // flag opens the sign-in screen; null data falls through to the already-signed
                    // branch.
                    if (resultData != null && !"Y".equals(resultData.getTodaySignIn())) {

                        prefsEditor.putString("reason", "咱今天是第一次签到，所以我弹了");
                        prefsEditor.putString("requesttime", dateFormat.format(new Date()));
                        // The key is the current user id, so each user gets a separate entry for
                        // the time of the last sign-in prompt.
                        prefsEditor.putString(SessionHolder.userId, dateFormat.format(new Date()));
                        prefsEditor.commit();

                        Log.e("signin_debug", "*********************today not signed");

                        Intent intent = new Intent(activity, SigninActivity.class);
                        intent.putExtra("SignResultData", resultData);
                        activity.startActivity(intent);

                        Log.e("signin_debug", "*********************22222222222222");
                    } else {
                        prefsEditor.putString("reason", "人家服务器返回你今天已经签过到了");
                        prefsEditor.putString("requesttime", dateFormat.format(new Date()));
                        prefsEditor.commit();

                        Log.e("signin_debug", "*********************today signed");
                    }
                } else if ("ERROR".equals(result_code) || "ERROR-0001".equals(result_code)) {

                    Toast.makeText(activity, "签到失败，服务器开小差", Toast.LENGTH_SHORT).show();

                    prefsEditor.putString("reason", "人家服务器返回error了，我也没有办法");
                    prefsEditor.putString("requesttime", dateFormat.format(new Date()));
                    prefsEditor.commit();
                }
            }
        }
    }

    public void onNetworkError() {
        Toast.makeText(activity, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();

        prefsEditor.putString("reason", "人家服务器网络连接失败，我也没有办法");
        prefsEditor.putString("requesttime", dateFormat.format(new Date()));
        prefsEditor.commit();
    }

    public void onError() {
        Toast.makeText(activity, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();

        prefsEditor.putString("reason", "人家服务器网络连接错误，我也没有办法");
        prefsEditor.putString("requesttime", dateFormat.format(new Date()));
        prefsEditor.commit();
    }
}
