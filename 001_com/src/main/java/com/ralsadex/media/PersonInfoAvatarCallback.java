/*
 * Handles the server's reply to an existence check for the chosen avatar file. When the status is
 * OK and the returned map marks activity.fileHash with "1", the avatar is shown and
 * onSignatureEdited receives the hash, with no upload. Any other map value, or a non-OK status,
 * starts uploadAvatarFile instead. Network and server errors only show a toast.
 */
package com.ralsadex.media;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.ToastUtil;

import java.io.InputStream;
import java.util.Map;

class PersonInfoAvatarCallback implements HttpResponseListener {

    final PersonInfoActivity activity;

    PersonInfoAvatarCallback(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onError() {
        ToastUtil.show(activity.context, "网络连接失败，请检查网络");
    }

    @Override
    public void onNetworkError() {
        ToastUtil.show(activity.context, "网络连接失败，请检查网络");
    }

    @Override
    public void onSuccess(InputStream response) {
        // Index 1 of the parsed result holds the status, and index 3 holds a map keyed by file
        // hash.
        Object[] result = ResponseParser.parseExistCheck(response);
        String status = (String) result[1];
        if (status != null && status.equals("OK")) {
            @SuppressWarnings("unchecked")
            Map<String, String> existItems = (Map<String, String>) result[3];
            String isExist = existItems.get(activity.fileHash);
            // The avatar is displayed from the local path before the branch, so it shows whichever
            // branch runs.
            ImageLoader.getInstance().displayImage(
                    activity.avatarPath, activity.avatarView,
                    activity.imageOptions);
            if (isExist != null && isExist.equals("1")) {
                ImageLoader.getInstance().displayImage(
                        activity.avatarPath, activity.avatarView,
                        activity.imageOptions);
                activity.onSignatureEdited(activity.fileHash);
            } else {
                activity.uploadAvatarFile();
            }
        } else {
            activity.uploadAvatarFile();
        }
    }

}
