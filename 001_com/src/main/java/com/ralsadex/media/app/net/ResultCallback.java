/*
 * Reports a finished ProtocolRequest as success, or with a numeric result code.
 */
package com.ralsadex.media.app.net;

/**
 * 外部回调结果
 */
public interface ResultCallback {
    public void onSuccess(ProtocolRequest apiRequest);
    public void onResultCode(ProtocolRequest apiRequest, int resultCode);
}
