/*
 * Enables the send button of a PublishCommentView only while its text holds something other than
 * whitespace, and logs each change.
 */
package com.ralsadex.media.app.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class PublishCommentTextWatcher implements TextWatcher {
    final PublishCommentView view;

    PublishCommentTextWatcher(PublishCommentView publishcommentview) {
        this.view = publishcommentview;
    }

    /**
     * Nothing is done here; onTextChanged already receives the full text after each edit and
     * updates the button.
     */
    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        Log.e("devtester", "*************onTextChanged********");
        String str = charsequence.toString().trim();
        // The text is trimmed first, so "   " makes the button unclickable with color #cccccc. Any
        // other character makes it clickable with color #ff6634.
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
