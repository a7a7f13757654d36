/*
 * Checks the result of a registration step, parsed into an AtomResult, a status and a message.
 * With result "1", OK does nothing, and every other status, null included, shows the server
 * message as a toast. A missing AtomResult, a result other than "1", and both error callbacks show
 * a fixed connection message.
 */
package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class RegUserResultCallback implements HttpResponseListener {

	final RegUserActivity activity;
	RegUserResultCallback(RegUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream stream) {
		// Unlike RegUserLoadCallback, this uses the non-sync parser, with the same index layout.
		Object[] result = ResponseParser.parseAtomResult(stream);

		AtomResult responseStatusString = (AtomResult) result[0];
		String statusString = (String) result[1];
		String messageString = (String) result[2];
		// A missing status, or result other than "1", is reported as a network failure.
		if (responseStatusString != null
				&& responseStatusString.result != null
				&& responseStatusString.result.equals("1")) {
			// The OK branch is empty: success shows nothing and calls nothing on the activity.
			if (statusString != null && statusString.equals("OK")) {
			} else if (statusString != null
					&& statusString.equals("ERROR")) {
				Toast.makeText(activity, messageString,
						Toast.LENGTH_SHORT).show();
			} else if (statusString != null
					&& statusString.equals("ERROR-00001")) {
				Toast.makeText(activity, messageString,
						Toast.LENGTH_SHORT).show();
			} else if (statusString != null
					&& statusString.equals("ERROR-00002")) {
				Toast.makeText(activity, messageString,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, messageString,
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(activity, "网络连接失败，请检查网络",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onNetworkError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

}
