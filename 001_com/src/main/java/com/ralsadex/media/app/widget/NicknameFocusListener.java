/*
 * Shows the owning dialog's clear button while the nickname field has focus, and makes it
 * invisible, keeping its space, when focus leaves.
 */
package com.ralsadex.media.app.widget;

import android.view.View;

import com.ralsadex.media.app.util.LogUtil;

class NicknameFocusListener implements View.OnFocusChangeListener {
    final NicknameDialog owner;
    
    NicknameFocusListener(NicknameDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil.log("hasFocus::" + hasFocus);
        owner.clearButton.setVisibility(hasFocus ? View.VISIBLE
                : View.INVISIBLE);
    }
    
}
