/*
 * Scrolls the chat message list to its last row. With an empty adapter, the selection index passed
 * is -1.
 */
package com.ralsadex.media;

class PlayLiveScrollTask implements Runnable {

    final PlayLiveActivity activity;

    PlayLiveScrollTask(PlayLiveActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void run() {
        activity.messageList.setSelection(activity.messageAdapter.getCount() - 1);
    }
}
