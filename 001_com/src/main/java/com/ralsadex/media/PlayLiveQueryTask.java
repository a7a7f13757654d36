/*
 * Runnable that prints a debug line and then calls activity.queryBalance, so the balance query can
 * be scheduled as a task.
 */
package com.ralsadex.media;

class PlayLiveQueryTask implements Runnable {
    final PlayLiveActivity activity;

    PlayLiveQueryTask(PlayLiveActivity activityRef){
        activity = activityRef;
    }
    @Override
    public void run() {
        System.out.println("query----------------------------8888888888888888888");
        activity.queryBalance();
    }
}
