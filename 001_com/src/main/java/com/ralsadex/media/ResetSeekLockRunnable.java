/*
 * Clears VideoDetailActivity's networkWarningShown flag when run, so the flag reads false
 * afterwards.
 */
package com.ralsadex.media;

class ResetSeekLockRunnable implements Runnable {
    final VideoDetailActivity activity;

    ResetSeekLockRunnable(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.networkWarningShown = false;
    }
}
