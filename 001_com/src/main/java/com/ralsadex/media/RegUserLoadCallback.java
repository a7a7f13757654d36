/*
 * Reads the parsed array as an AtomResult at index 0, a status at index 1 and a message at index
 * 2. Once result is "1", every outcome other than OK shows the server message unchanged as a
 * toast, including the three named error codes and the fallback. Network and other errors show a
 * fixed connection message.
 */
package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

/**
 * Handles the synced result. result must be "1", and only status OK then logs the new user in.
 */
class RegUserLoadCallback implements HttpResponseListener {

	final RegUserActivity activity;
	RegUserLoadCallback(RegUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream stream) {
		// This uses the sync parser, while RegUserResultCallback uses parseAtomResult. Both are
		// read with the same index layout below.
		Object[] statusResult = ResponseParser.parseAtomResultSync(stream);

		AtomResult responseStatusString = (AtomResult) statusResult[0];
		String statusString = (String) statusResult[1];
		String messageString = (String) statusResult[2];

		// A missing status, or result other than "1", is reported as a network failure.
		if (responseStatusString != null
				&& responseStatusString.result != null
				&& responseStatusString.result.equals("1")) {
			if (statusString != null && statusString.equals("OK")) {
				activity.loginUser();
			} else if (statusString != null
					&& statusString.equals("ERROR")) {
				// A null status skips every named branch and reaches the last one, which also
				// shows the message.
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
