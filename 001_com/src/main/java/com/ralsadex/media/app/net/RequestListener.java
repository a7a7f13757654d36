/*
 * Reports a finished request as success or failure, each with a code and a description.
 */
package com.ralsadex.media.app.net;

public interface RequestListener {


    void onSuccess(String resultCode, String description);

    void onFailure(String resultCode, String description);


}
