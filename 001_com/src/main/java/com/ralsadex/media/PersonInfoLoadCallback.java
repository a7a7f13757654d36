/*
 * Stores the profile returned by the load request in activity.userInfo when the parsed status is
 * OK. Otherwise it toasts the server message if one is present. Network and server errors are
 * ignored, which leaves userInfo unchanged. The gender listeners check userInfo before they save.
 */
package com.ralsadex.media;

import java.io.InputStream;

import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.ToastUtil;

class PersonInfoLoadCallback implements HttpResponseListener {

    final PersonInfoActivity activity;

    PersonInfoLoadCallback(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess(final InputStream response) {
        // Index 1 holds the status, index 2 the message and index 3 the UserInfo.
        Object[] result = ResponseParser.parseUserInfoResult(response);
        String status = (String) result[1];
        String message = (String) result[2];
        if (status != null && "OK".equals(status)) {
            activity.userInfo = (UserInfo) result[3];
        } else if (message != null && !"".equals(message)) {
            ToastUtil.show(activity.context,message);
        }
    }
}
