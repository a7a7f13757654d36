/*
 * Handles a comment submitted from the comment input. With debugMode set, a non-blank trimmed
 * comment is posted as a "VIDEO" comment on the current video, and blank input shows a toast
 * asking for content. Without debugMode, LoginActivity opens with action "PUBLISH", the trimmed
 * comment as "RESID", and request code 1.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralsadex.media.app.callback.AddCommentListener;

class CommentSubmitListener implements AddCommentListener {
    final VideoDetailActivity activity;

    CommentSubmitListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddComment(String comment) {
        if (MyApplication.getInstance().debugMode) {
            // An empty or null videoId drops the comment with no toast.
            if (!TextUtils.isEmpty(activity.videoId)) {
                if (comment != null && !TextUtils.isEmpty(comment.trim())) {
                    activity.addComment(comment.trim(), "VIDEO", activity.videoId);
                } else {
                    Toast.makeText(activity.context, "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.putExtra("ACTION", "PUBLISH");
            intent.putExtra("RESID", comment.trim());
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onPrepare() {
        activity.openComments();
    }
}
