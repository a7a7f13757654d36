/*
 * Handles the profile submit reply. The parsed code chooses between applying the result to the
 * activity and showing the server's message. Network and general errors both show the
 * network_error string resource.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class PersonInfoSubmitCallback implements HttpResponseListener {

	final PersonInfoActivity activity;

	PersonInfoSubmitCallback(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream in) {
		Object result[] = ResponseParser.parseResultOnly(in);
        String code = (String) result[1];
        String msg = (String) result[2];
		// When code is null, neither branch runs, so such a reply changes nothing on screen.
		if (code != null && "".equals(code)) {
			// 修改成功
			activity.applyResult();
		} else if (code != null && !" ".equals(msg) && !"".equals(code)) {
			// 修改失败
			activity.showMessage(msg);
		}
	}

	@Override
	public void onNetworkError() {
		activity.showMessage(activity.getString(R.string.network_error));
	}

	@Override
	public void onError() {
		activity.showMessage(activity.getString(R.string.network_error));
	}

}
