/*
 * Adapts low-level HTTP callbacks to a RequestListener. It parses the response stream, and reports
 * network and generic errors alike as failure code ERROR with the same network message.
 */
package com.ralsadex.media.app.net;

import java.io.InputStream;

import com.ralsadex.media.app.parser.ResponseParser;

class UrlResultListener implements HttpResponseListener {
    private final RequestListener listener;

    UrlResultListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNetworkError() {
        String description = "网络连接失败，请检查网络";
        listener.onFailure("ERROR", description);
    }

    @Override
    public void onError() {
        String description = "网络连接失败，请检查网络";
        listener.onFailure("ERROR", description);
    }

    @Override
    public void onSuccess(InputStream is) {
        // The parser's array is read at indexes 1 and 2 as code and description. Only the code OK
        // counts as success, and a missing description on failure falls back to the network
        // message.
        Object[] result = ResponseParser.parseResultOnly(is);
        String resultCode = (String) result[1];
        String description = (String) result[2];
        if (resultCode != null && "OK".equals(resultCode)) {
            listener.onSuccess(resultCode, description);
        } else {
            description = description == null ? "网络连接失败，请检查网络" : description;
            listener.onFailure(resultCode, description);
        }
    }
}
