package com.ralsadex.media;

import com.ralsadex.media.app.callback.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class PersonInfoSubmitCallback implements ResponseCallback {

	final PersonInfoActivity activity;

	PersonInfoSubmitCallback(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(InputStream in) {
		Object result[] = ResponseParser.parseResultOnly(in);
        String code = (String) result[1];
        String msg = (String) result[2];
		if (code != null && "".equals(code)) {
			// 修改成功
			activity.onSubmitSuccess();
		} else if (code != null && !" ".equals(msg) && !"".equals(code)) {
			// 修改失败
			activity.showError(msg);
		}
	}

	@Override
	public void onNetworkError() {
		activity.showError(activity.getString(R.string.network_error));
	}

	@Override
	public void onConnectionError() {
		activity.showError(activity.getString(R.string.network_error));
	}

}
