/*
 * Handles the reply to the "looppull" request sent by NotificationService: it posts the returned
 * messages as notifications and clears the service's pendingRequest whatever the outcome.
 */
package com.ralsadex.media.app.server;

import android.util.Log;

import com.ralsadex.media.app.bean.AdvItem;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;

class LoopPullCallback implements HttpResponseListener {
    final NotificationService service;

    LoopPullCallback(NotificationService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(InputStream stream) {
        
        // Reply slots: slot 0 holds the result object, slot 1 the description and slot 3 the
        // message list.
        Object[] result = ResponseParser.parsePullMsgResult(stream);
        AtomResult res = (AtomResult) result[0];
        String errDesc = (String) result[1];
        if (res != null && res.result != null) {
            // Notifications are posted only when the result is "1" and the description is "OK"; an
            // empty or null list is only logged.
            if (res.result.equals("1")) {
                if ("OK".equals(errDesc)) {
                    Log.e(service.logTag,"******************request ok********");
                    service.notices = (ArrayList<AdvItem>) result[3];
                    if (service.notices != null && service.notices.size() > 0) {
                        service.showNotifications(service.notices);
                        Log.e(service.logTag,"***********good************mLoopPull size is "+service.notices.size()+service.notices.get(0).toString());
                    }else{
                        Log.e(service.logTag,"***********no data************");
                    }
                }
            
            }
        }
        // Cleared on success, on error and on network error alike.
        service.pendingRequest = null;
    }

    @Override
    public void onError() {
        service.pendingRequest = null;
    }

    @Override
    public void onNetworkError() {
        service.pendingRequest = null;
    }
}
