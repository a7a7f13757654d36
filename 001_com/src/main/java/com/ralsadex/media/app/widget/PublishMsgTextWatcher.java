/*
 * Switches the send button of a PublishMsgView between clickable and unclickable depending on
 * whether the message has any non-whitespace content, logging every change.
 */
package com.ralsadex.media.app.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class PublishMsgTextWatcher implements TextWatcher {
    final PublishMsgView view;

    PublishMsgTextWatcher(PublishMsgView publishmsgview) {
        this.view = publishmsgview;
    }

    /**
     * Left empty because the button state is settled in onTextChanged.
     */
    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        Log.e("devtester", "*************onTextChanged********");
        String str = charsequence.toString().trim();
        // After trimming, an empty string (including one of only spaces) greys the button out with
        // #cccccc, while anything else turns it clickable in #ff6634.
        if (str.isEmpty()) {
            Log.e("devtester", "*************s is empty");
            this.view.sendButton.setClickable(false);
            this.view.sendButton.setTextColor(Color.parseColor("#cccccc"));
        } else {
            Log.e("devtester", "*************s is not empty");
            this.view.sendButton.setClickable(true);
            this.view.sendButton.setTextColor(Color.parseColor("#ff6634"));
        }
    }
}
