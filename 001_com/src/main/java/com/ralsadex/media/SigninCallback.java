package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

/**
 * Handles a sign-in response: result "2" just closes; result "1" with OK shows the server message and
 * returns RESULT_OK.
 */
class SigninCallback implements HttpResponseListener {
    final SigninActivity activity;

    SigninCallback(SigninActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InputStream result) {
        Object[] respData = ResponseParser.parseSignInToast(result);
        AtomResult atomResult = (AtomResult) respData[0];
        String code = (String) respData[1];
        // A null result or result value, or any other code under result "1", leaves the activity open with
        // no message.
        if (atomResult != null && atomResult.result != null) {
            if ("2".equals(atomResult.result)) {
                this.activity.finish();
            } else if ("1".equals(atomResult.result)) {
                if ("OK".equals(code)) {
                    Toast.makeText(this.activity, (String) respData[3], Toast.LENGTH_SHORT).show();
                    // -1 is Activity.RESULT_OK, so the caller can tell that sign-in succeeded.
                    this.activity.setResult(-1);
                    this.activity.finish();
                } else if ("ERROR".equals(code) || "ERROR-0001".equals(code)) {
                    Toast.makeText(this.activity, "签到失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    this.activity.finish();
                }
            }
        }
    }

    @Override
    public void onNetworkError() {
        Toast.makeText(this.activity, "签到失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public void onError() {
        Toast.makeText(this.activity, "签到失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
