/*
 * Handles the user-info reply during splash. An OK code stores the parsed UserInfo in
 * ApiConstants.currentUser, and the splash always continues with runBackgroundLoad. A network
 * error or any other error starts a thread that closes the activity after 1600 ms.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class SplashConfigCallback implements HttpResponseListener {
    final SplashActivity activity;

    SplashConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InputStream result) {
        Object[] objects = ResponseParser.parseUserInfoResult(result);
        String resultCode = (String) objects[1];
        String resultMessage = (String) objects[2];
        // The null check adds nothing: "OK".equals(null) is already false.
        if (resultCode != null && "OK".equals(resultCode)) {
            ApiConstants.currentUser = (UserInfo) objects[3];
        }
        // Proceeds even when the code is not OK, keeping the previous currentUser.
        this.activity.runBackgroundLoad();
    }

    @Override
    public void onNetworkError() {
        new SplashFinishThread(this).start();
    }

    @Override
    public void onError() {
        new SplashFinishRetryThread(this).start();
    }
}
