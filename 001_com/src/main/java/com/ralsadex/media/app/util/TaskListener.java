package com.ralsadex.media.app.util;

import java.io.InputStream;

public interface TaskListener {
    /**
     * Object receives the object set on the request.
     */
    public void onError(String action, Object object, int state);

    public void onSuccess(String action, Object object, InputStream inputStream);
}
