/*
 * Handles the user-info reply for PersonInfoActivity. The parsed code decides whether the UserInfo
 * at index 3 replaces the activity's userInfo or the message at index 2 is shown as a toast.
 * Network and other errors are ignored, so userInfo stays as it was.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.ToastUtil;

import java.io.InputStream;

class PersonInfoCallback implements HttpResponseListener {

	final PersonInfoActivity activity;

	PersonInfoCallback(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
	}

	@Override
	public void onError() {
	}

	@Override
	public void onSuccess(InputStream in) {
		Object result[] = ResponseParser.parseUserInfoResult(in);
		String errCode = (String) result[1];
		String errMsg = (String) result[2];

		if (errCode != null && "".equals(errCode)) {
			// Overwrites any earlier value; the name-dialog listeners read this field and skip
			// their work while it is null.
			activity.userInfo = (UserInfo) result[3];
		} else {
			if (errMsg != null && "".equals(errMsg)) {
				// 显示获取用户信息失败的原因
				ToastUtil.show(activity.context, errMsg);
			}
		}
	}
}
