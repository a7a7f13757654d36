/*
 * Reacts to the profile save request. An OK status calls activity.applyResult, and network or
 * server errors show the connection-exception string resource.
 */
package com.ralsadex.media;

import java.io.InputStream;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

class PersonInfoSaveCallback implements HttpResponseListener {

    final PersonInfoActivity activity;

    PersonInfoSaveCallback(PersonInfoActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onError() {
        activity.showMessage(activity.getString(R.string.conn_exception_check));
    }

    @Override
    public void onNetworkError() {
        activity.showMessage(activity.getString(R.string.conn_exception_check));
    }

    @Override
    public void onSuccess(InputStream response) {
        Object[] result = ResponseParser.parseResultMsgOnly(response);
        String status = (String) result[1];
        String message = (String) result[2];
        if (status != null && "OK".equals(status)) {
            activity.applyResult();
        } else if (status != null && !" ".equals(message)
                && !"OK".equals(status)) {
            // Reached only with a non-null, non-OK status and a message other than a single space.
            // A null status shows nothing at all.
            activity.showMessage(message);
        }
    }

}
