/*
 * Handles the app-config reply during splash. onSuccess first records the user agreement link on
 * MyApplication. An OK result may schedule a notification, acts on the stored login type and keeps
 * any upgrade info in ApiConstants.netInfo. A result containing ERROR is shown as a toast, and
 * OK-00001 stores the upload URL. On failure, the next screen opens at once unless
 * SessionHolder.userId is a single space; in that case a toast is shown and the activity closes
 * after a delay.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.widget.Toast;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.common.ScreenUtil;
import com.ralsadex.media.app.entity.AppConfig;
import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.PrefUtil;

import java.io.InputStream;

class SplashLicenseCallback implements HttpResponseListener {
    final SplashActivity activity;

    SplashLicenseCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InputStream result) {
        // appConfig is dereferenced right away, so the parser must return an object even for a bad
        // reply.
        AppConfig appConfig = ResponseParser.parseAppConfig(result);
        LogUtil.log("TAG", "用户协议：" + appConfig.userAgreementUrl);
        MyApplication.getInstance().setAnchor(appConfig.userAgreementUrl);
        // "OK" is tested first by exact match. "OK-00001" fails that test and contains no "ERROR",
        // so it reaches the last branch.
        if (appConfig.result != null && appConfig.result.equals("OK")) {
            // The notification is scheduled only when isOpenLoop is set, and before any login
            // handling.
            if (activity.isOpenLoop) {
                ScreenUtil.scheduleNotification(this.activity, true);
            }
            // The branch is chosen from the stored account (ApiConstants.apiClient), not from
            // the just-parsed appConfig.
            if (ApiConstants.apiClient.loginType == 1) {
                // Login types 1 and 2 take identical steps: debugMode is set, then the user is
                // fetched and saved.
                MyApplication.getInstance().debugMode = true;
                this.activity.fetchUserInfo();
                this.activity.saveUserData();
            } else if (ApiConstants.apiClient.loginType == 0) {
                // Type 0 marks the user anonymous and saves SessionHolder.userId under
                // "is_complete_user_id" before runBackgroundLoad. Any other type takes no step
                // here.
                this.activity.userType = "ANONYMOUS";
                PrefUtil.saveString(this.activity, "is_complete_user_id", SessionHolder.userId);
                this.activity.runBackgroundLoad();
            } else if (ApiConstants.apiClient.loginType == 2) {
                MyApplication.getInstance().debugMode = true;
                this.activity.fetchUserInfo();
                this.activity.saveUserData();
            }
            if (appConfig.upgradeInfo != null) {
                // netInfo is updated only on an OK result, and a null upgradeInfo leaves the
                // previous value in place.
                ApiConstants.netInfo = appConfig.upgradeInfo;
            }
        } else if (appConfig.result != null && appConfig.result.contains("ERROR")) {
            // A duration of 0 is Toast.LENGTH_SHORT. Nothing else happens on this path.
            Toast.makeText(this.activity, appConfig.resultMsg, 0).show();
        } else if (appConfig.result != null && appConfig.result.equals("OK-00001")) {
            // The OK-00001 path stores the upload URL and sets debugMode but does not continue the
            // splash flow.
            ApiConstants.fileUploadUrl = appConfig.fileUploadUrl;
            MyApplication.getInstance().debugMode = true;
        }
    }

    @Override
    public void onNetworkError() {
        // The check is true for a null id or any id other than " ", so only an id of exactly one
        // space reaches the toast.
        if (SessionHolder.userId == null || !SessionHolder.userId.equals(" ")) {
            // needsUpgrade chooses between the guide screen and MainActivity, in the same way as
            // SplashNextPageThread.
            if (this.activity.needsUpgrade) {
                this.activity.startActivity(new Intent(this.activity, UserGuideActivity.class));
            } else {
                this.activity.launchActivity(MainActivity.class);
            }
            this.activity.finish();
            return;
        }
        // A duration of 1 is Toast.LENGTH_LONG. The delay thread then closes the splash activity
        // after 1600 ms.
        Toast.makeText(this.activity, "当前网络状况不好，请重新进入。", 1).show();
        new SplashDelayFinishThread(this).start();
    }

    @Override
    public void onError() {
        // This follows the same rule as onNetworkError: proceed unless the id is exactly one
        // space.
        if (SessionHolder.userId == null || !SessionHolder.userId.equals(" ")) {
            if (this.activity.needsUpgrade) {
                this.activity.startActivity(new Intent(this.activity, UserGuideActivity.class));
            } else {
                this.activity.launchActivity(MainActivity.class);
            }
            this.activity.finish();
            return;
        }
        Toast.makeText(this.activity, "当前网络状况不好，请重新进入。", 1).show();
        new SplashDelayFinishThreadAlt(this).start();
    }
}
