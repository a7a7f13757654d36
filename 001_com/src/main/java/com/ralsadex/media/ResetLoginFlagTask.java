/*
 * Clears LoginActivity's pendingFlag; it is posted one second after a login tap so the button
 * accepts taps again.
 */
package com.ralsadex.media;

class ResetLoginFlagTask implements Runnable {

    final LoginClickListener listener;

    ResetLoginFlagTask(LoginClickListener loginActivity) {
        this.listener = loginActivity;
    }

    @Override
    public void run() {
        listener.activity.pendingFlag = false;
    }
}
