/*
 * Reports an upload as success with its status and file MD5, or as error status.
 */
package com.ralsadex.media.app.net;

public interface StatusCallback {
    public void onUploadSuccess(int status, String fileMd5);

    public void onUploadError(int status);
}
