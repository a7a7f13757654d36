/*
 * Text watcher that keeps the owning dialog's nicknameLength equal to the raw text length and
 * shows the clear button only while the field holds text.
 */
package com.ralsadex.media.app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NicknameTextWatcher implements TextWatcher {
    final NicknameDialog owner;

    NicknameTextWatcher(NicknameDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.nicknameLength = s.length();
        if (s.length() == 0) {
            if (owner.clearButton.getVisibility() == View.VISIBLE) {
                owner.clearButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (owner.clearButton.getVisibility() == View.INVISIBLE) {
                owner.clearButton.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
