/*
 * Dispatches clicks from PlayLiveActivity's controls by view id: follow, close, comment and more.
 * Following runs followAnchor and hides the button only when loginVerified is set; otherwise a
 * verification-failure toast shows. The more button opens the charge popup only while
 * publishMsgView is not visible. Clicks from any other id do nothing.
 */
package com.ralsadex.media;

import android.view.View;
import android.widget.Toast;

class PlayLiveButtonClickListener implements View.OnClickListener {

    final PlayLiveActivity activity;

    PlayLiveButtonClickListener(PlayLiveActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attention_button:
                if (activity.loginVerified) {
                    activity.followAnchor();
                    activity.attentionButton.setVisibility(View.GONE);
                } else {
                    Toast.makeText(activity, "用户验证失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.close_button:
                activity.finish();
                break;
            case R.id.comment_button:
                activity.resetCommentInput();
                break;
            case R.id.live_more_button:
                if (activity.publishMsgView.getVisibility() != View.VISIBLE) {
                    activity.showChargePopup();
                }
                break;

        }
    }
}
