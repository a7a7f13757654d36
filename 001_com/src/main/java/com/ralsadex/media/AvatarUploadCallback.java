/*
 * Handles the server reply to an avatar existence check for PersonInfoActivity. When the parser
 * reports the success code, it looks up the activity's avatarPath in the returned map. It then
 * either shows the image and reports the file hash, or falls back to uploading the file. Network
 * and other errors only show a toast.
 */
package com.ralsadex.media;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.ToastUtil;

import java.io.InputStream;
import java.util.Map;

class AvatarUploadCallback implements HttpResponseListener {

	final PersonInfoActivity activity;

	AvatarUploadCallback(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
        ToastUtil.show(activity.context, "");
	}

	@Override
	public void onError() {
        ToastUtil.show(activity.context, "");

	}

	@Override
	public void onSuccess(InputStream in) {
		// Index 1 holds the code string and index 3 a Map keyed by file path, as the casts below
		// require.
		Object result[] = ResponseParser.parseExistCheck(in);
        String errCode = (String) result[1];
		if (errCode != null && errCode.equals("")) {  //成功
            String s = (String) ((Map) result[3]).get(activity.avatarPath);
            // The avatar is displayed before the map entry is checked, so it shows even when the
            // upload branch runs afterwards.
            ImageLoader.getInstance().displayImage(activity.avatarPath, activity.avatarView, activity.imageOptions);
			if(s != null && s.equals("")) {
				ImageLoader.getInstance().displayImage(activity.avatarPath, activity.avatarView, activity.imageOptions);
				activity.onSignatureEdited(activity.fileHash);
			}else {
				activity.uploadAvatarFile();
			}
		} else {
			activity.uploadAvatarFile();
		}
	}

}
