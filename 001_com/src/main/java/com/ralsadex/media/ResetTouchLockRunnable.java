/*
 * Clears VideoDetailActivity's playStatsReported flag when run, so the flag reads false
 * afterwards.
 */
package com.ralsadex.media;

class ResetTouchLockRunnable implements Runnable {
    final VideoDetailActivity activity;

    ResetTouchLockRunnable(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playStatsReported = false;
    }
}
