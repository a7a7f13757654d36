/*
 * Pauses or resumes the live video as the phone call state changes. OFFHOOK and RINGING pause it,
 * and CALLING resumes it. Any other non-null state toggles playback: a playing video pauses and a
 * stopped one resumes. A null state or a null videoView changes nothing.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.receiver.CallStateListener;

class PlayLivePhoneStateCallback implements CallStateListener {

    final PlayLiveActivity activity;

    PlayLivePhoneStateCallback(PlayLiveActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onStateChanged(String state) {
        if (state != null) {
            if (state.equals("CALLING")) {
                if (activity.videoView != null) {
                    activity.videoView.onResume();
                }
            } else if (state.equals("OFFHOOK")) {
                if (activity.videoView != null) {
                    activity.videoView.onPause();
                }
            } else if (state.equals("RINGING")) {
                // 电话正在鸣响
                if (activity.videoView != null) {
                    activity.videoView.onPause();
                }
            } else {
                // For example, a state string not listed above arriving while the video is stopped
                // resumes it.
                if (activity.videoView != null && activity.videoView.isPlaying()) {
                    activity.videoView.onPause();
                } else if (activity.videoView != null && !activity.videoView.isPlaying()) {
                    activity.videoView.onResume();
                }
            }
        }
    }

}
