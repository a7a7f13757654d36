/*
 * Handles the server's reply on whether the user's icon, identified by its MD5, is already stored,
 * and chooses between only updating user info and uploading the icon first.
 */
package com.ralsadex.media.app.server;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.Map;

class FileQueryCallback implements HttpResponseListener {
    private final String md5;
    final ZQJSerivce service;

    FileQueryCallback(ZQJSerivce service, String md5) {
        this.service = service;
        this.md5 = md5;
    }

    @Override
    public void onSuccess(InputStream stream) {

        Object[] result = ResponseParser.parseExistCheck(stream);
        
        // Reply slots: slot 1 holds the error code and slot 3 a map from MD5 to an existence flag.
        String errCode = (String) result[1];
        String errDesc = (String) result[2];
        
        if (errCode != null && errCode.equals("OK")) {
            Map<String, String> existCheckItem = (Map<String, String>) result[3];
            String checkFlag = existCheckItem.get(md5);

            // Flag "1" means the server already has the file, so the upload is skipped.
            if (checkFlag != null && checkFlag.equals("1")) {
                // file already exist
            	service.updateUserInfo();
            } else {
                // file not exist
            	service.uploadUserIcon();
            }
        } else if (errCode != null && errCode.contains("ERROR")) {
            // A code containing "ERROR", a request error and a network error all fall back to
            // uploading; a null or any other code does nothing.
            service.uploadUserIcon();
        }
    }

    @Override
    public void onError() {
        service.uploadUserIcon();
    }

    @Override
    public void onNetworkError() {
        service.uploadUserIcon();
    }
}
