/*
 * Background thread that waits 100 ms and then calls handlePushJump on the MainActivity; an
 * interrupt during the wait only prints the trace, and the call still happens.
 */
package com.ralsadex.media;

class DelayedInitThread extends Thread {

    final MainActivity activity;

    DelayedInitThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override public void run() {
        try {
            sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handlePushJump();
        super.run();
    }

}
