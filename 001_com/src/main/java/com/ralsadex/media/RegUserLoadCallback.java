package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.base.ResponseStatus;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

/**
 * Handles the synced result. first must be "1", and only status OK then calls onRegistered.
 */
class RegUserLoadCallback implements ResponseCallback {

	final RegUserActivity activity;
	RegUserLoadCallback(RegUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStream(InputStream stream) {
		Object[] statusResult = ResponseParser.parseResultSynced(stream);

		ResponseStatus responseStatusString = (ResponseStatus) statusResult[0];
		String statusString = (String) statusResult[1];
		String messageString = (String) statusResult[2];

		// A missing status, or first other than "1", is reported as a network failure.
		if (responseStatusString != null
				&& responseStatusString.first != null
				&& responseStatusString.first.equals("1")) {
			// Every non-OK status, including ERROR-00001 and ERROR-00002, shows the server message
			// the same way.
			if (statusString != null && statusString.equals("OK")) {
				activity.onRegistered();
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
	public void onConnectError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

}
