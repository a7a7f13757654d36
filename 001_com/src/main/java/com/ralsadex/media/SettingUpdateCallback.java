/*
 * Handles the reply to an update check started by SettingActivity. When the parsed reply carries
 * an UpgradeInfo, the update state is reset and ZQJSerivce is started with the loginUpdateApiName
 * action and the info under "APPINFO". Otherwise, and on any failure, showMessageAndReset shows a
 * toast.
 */
package com.ralsadex.media;

import android.content.Intent;

import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.UpgradeInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.server.ZQJSerivce;

import java.io.InputStream;

class SettingUpdateCallback implements HttpResponseListener {
    final SettingActivity activity;

    SettingUpdateCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InputStream result) {
        Intent intent;
        Object[] objects = ResponseParser.parseUpgradeResult(result);
        // A null array and a null UpgradeInfo both lead to the "already latest version" message.
        if (objects != null) {
            // Index 3 of the parsed array holds the upgrade details.
            UpgradeInfo upgradeInfo = (UpgradeInfo) objects[3];
            if (upgradeInfo != null) {
                // Every path resets the update state; the toast paths do it through showMessageAndReset.
                this.activity.resetUpdateState();
                intent = new Intent();
                intent.setClass(this.activity, ZQJSerivce.class);
                intent.setAction(ApiConstants.loginUpdateApiName);
                intent.putExtra("APPINFO", upgradeInfo);
                this.activity.startService(intent);
                return;
            }
            this.activity.showMessageAndReset("当前已是最新版本");
            return;
        }
        this.activity.showMessageAndReset("当前已是最新版本");
    }

    @Override
    public void onNetworkError() {
        // A network failure and a generic error show different messages. Only the network message
        // asks the user to check their connection.
        this.activity.showMessageAndReset("检测更新失败，请检查您的网络状态");
    }

    @Override
    public void onError() {
        this.activity.showMessageAndReset("检测更新失败");
    }
}
