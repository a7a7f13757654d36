/*
 * Toggles the soft keyboard for a PublishMsgView's input field, showing it if hidden and hiding it
 * if shown.
 */
package com.ralsadex.media.app.widget;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final PublishMsgView view;

    ShowKeyboardRunnable(PublishMsgView publishmsgview) {
        this.view = publishmsgview;
    }

    /**
     * Flag 2 is HIDE_NOT_ALWAYS, passed as the hide flags.
     */
    public void run() {
        ((InputMethodManager) this.view.inputEditText.getContext().getSystemService(
            "input_method")).toggleSoftInput(0, 2);
    }
}
