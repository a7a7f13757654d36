/*
 * Handles the daily sign-in reply for MainActivity and logs each outcome to the private
 * signtimelist preferences as a reason plus a formatted request time. A status result of "2" only
 * records the reason. A result of "1" with the matching code and a passing SignInData check also
 * stores the time under the current user id and opens SigninActivity with the data. The ERROR
 * codes, network failures and errors show a toast and record a reason.
 */
package com.ralsadex.media;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.ralsadex.media.app.bean.SignInData;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class SignInResultCallback implements HttpResponseListener {

	final MainActivity activity;
	SharedPreferences mPerfs;
	/**
	 * One editor is created in the constructor and reused; each branch writes its keys and then
	 * calls commit, which writes synchronously.
	 */
	SharedPreferences.Editor mEditor;
	SimpleDateFormat sdf;

	SignInResultCallback(MainActivity activity) {
		this.activity = activity;
		// 存放签到日期
		mPerfs = activity.getSharedPreferences("signtimelist", Context.MODE_PRIVATE);
		mEditor = mPerfs.edit();
		// Pattern for every requesttime value: year-month-day, then 24-hour hour:minute:second.
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	public void onSuccess(InputStream input) {
		Object objs[] = ResponseParser.parseSignIn(input);
		AtomResult status = (AtomResult) objs[0];
		String errCode = (String) objs[1];
		// A null status or null result skips all logging and UI.
		if (status != null && status.result != null) {
			if ("2".equals(status.result)) {
				mEditor.putString("reason", "人家服务器返回的result是2,代表你在其它地方已经登录，你被迫下线了");
				mEditor.putString("requesttime", sdf.format(new Date()));
				mEditor.commit();
				return;
			}
			// 签到弹框
			if ("1".equals(status.result)) {
				if ("".equals(errCode)) {
					final SignInData data = (SignInData) objs[3];
					if (data != null && !"".equals(data.getTodaySignIn())) {
						mEditor.putString("reason", "咱今天是第一次签到，所以我弹了");
						mEditor.putString("requesttime", sdf.format(new Date()));
						// Keyed by the current SessionHolder.userId value, so each user id gets
						// its own last sign-in time.
						mEditor.putString(SessionHolder.userId, sdf.format(new Date()));
						mEditor.commit();
						Log.e("", "*********************today not signed");
						
						Intent signIntent = new Intent(activity, SigninActivity.class);
						// SignInData must be Serializable or Parcelable for this putExtra call to
						// compile.
						signIntent.putExtra("SignResultData", data);
						activity.startActivity(signIntent);

						Log.e("", "");
					} else {
						mEditor.putString("reason", "人家服务器返回你今天已经签过到了");
						mEditor.putString("requesttime", sdf.format(new Date()));
						mEditor.commit();
						Log.e("", "*********************today signed");
					}
				} else if ("ERROR".equals(errCode) || "ERROR-0001".equals(errCode)) {
					Toast.makeText(activity, "签到失败，服务器开小差", Toast.LENGTH_SHORT).show();
					mEditor.putString("reason", "人家服务器返回error了，我也没有办法");
					mEditor.putString("requesttime", sdf.format(new Date()));
					mEditor.commit();
				}
			}
		}
	}

	@Override
	public void onNetworkError() {
		Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		mEditor.putString("reason", "人家服务器网络连接失败，我也没有办法");
		mEditor.putString("requesttime", sdf.format(new Date()));
		mEditor.commit();
	}

	@Override
	public void onError() {
		Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		mEditor.putString("reason", "人家服务器网络连接错误，我也没有办法");
		mEditor.putString("requesttime", sdf.format(new Date()));
		mEditor.commit();
	}

}
