/*
 * Handler that dismisses its LoadingDialog's dialog on any message it receives, whatever that
 * message contains.
 */
package com.ralsadex.media.app.widget;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final LoadingDialog owner;
    DismissHandler(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.dialog.dismiss();
    }
    
    
}
