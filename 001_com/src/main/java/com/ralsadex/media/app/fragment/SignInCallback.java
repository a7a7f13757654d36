/*
 * Handles the answer to MeFragment's sign-in request. An auth result of "1" with status "OK" opens
 * SigninActivity carrying the parsed SignInData, an unusable payload or an "ERROR" status shows a
 * toast, and network or other errors show a connection toast.
 */
package com.ralsadex.media.app.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ralsadex.media.SigninActivity;
import com.ralsadex.media.app.bean.SignInData;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class SignInCallback implements HttpResponseListener {

	final MeFragment fragment;

	SignInCallback(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(InputStream is) {
		// results[0] holds the auth result, results[1] the status text and results[3] the sign-in
		// data.
		Object[] results = ResponseParser.parseSignIn(is);
		AtomResult authStatus = (AtomResult) results[0];
		String errorCode = (String) results[1];
		// When the auth result is not "1", or the status is neither "OK" nor "ERROR", nothing is
		// shown.
		if ("1".equals(authStatus.result)) {
			if ("OK".equals(errorCode)) {
				Log.e("devuser", "*********************11111devdevdev");
				Intent intent = new Intent(fragment.getActivity(), SigninActivity.class);
				// the sign-in screen needs exactly five entries
				if (results[3] != null
						&& ((SignInData) results[3]).getParams() != null
						&& ((SignInData) results[3]).getParams().size() == 5) {
					intent.putExtra("SignResultData", (SignInData) results[3]);
					// Started from the fragment, so the fragment's onActivityResult receives
					// request code 6.
					fragment.startActivityForResult(intent, 6);
					Log.e("devuser", "*********************22222222222222");
				} else {
					Toast.makeText(fragment.getActivity(), "签到服务异常", Toast.LENGTH_SHORT)
							.show();
				}

			} else if ("ERROR".equals(errorCode)) {
				Toast.makeText(fragment.getActivity(), "签到失败，服务器开小差", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onNetworkError() {
		// Network and other errors show the same message.
		Toast.makeText(fragment.getActivity(), "网络连接失败，请检查网络设置",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError() {
		Toast.makeText(fragment.getActivity(), "网络连接失败，请检查网络设置",
				Toast.LENGTH_SHORT).show();
	}

}
