/*
 * Handles the server reply to a posted comment. On result "1" with status "OK", it shows a success
 * toast, adds the comment to the activity's list and resets the comment view. Status "ERROR-00001"
 * shows a failure toast and hides the input. Network and other errors show a connection-failure
 * toast and hide the input.
 */
package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class PublishCommentCallback implements HttpResponseListener {
    final VideoDetailActivity activity;
    /**
     * The posted text, resource type and resource id; resType is stored but not read in this
     * class.
     */
    private final String comment;
    private final String resType;
    private final String resId;

    PublishCommentCallback(VideoDetailActivity activity, String str, String str2, String str3) {
        this.activity = activity;
        comment = str;
        resType = str2;
        resId = str3;
    }

    @Override
    public void onSuccess(InputStream inputStream) {
        // Index 0 holds the result, index 1 the status text, and index 3 the value passed on to
        // addCommentToList.
        Object[] parsePublishCommentResponse = ResponseParser.parseCommentId(inputStream);
        AtomResult atomResult = (AtomResult) parsePublishCommentResponse[0];
        String str = (String) parsePublishCommentResponse[1];
        // A null result, a result other than "1", or any status other than the two checked leaves
        // the screen unchanged with no toast.
        if (atomResult != null && atomResult.result != null && "1".equals(atomResult.result)) {
            if ("OK".equals(str)) {
                Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT).show();
                // With no logged-in user, null is passed as the nickname.
                activity.addCommentToList(ApiConstants.currentUser == null ? null : ApiConstants.currentUser.nickname, (String) parsePublishCommentResponse[3], comment, resId);
                activity.commentView.reset();
            } else if ("ERROR-00001".equals(str)) {
                Toast.makeText(activity, "发表失败", Toast.LENGTH_SHORT).show();
                activity.commentView.hideInput();
            }
        }
    }

    @Override
    public void onNetworkError() {
        Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
        activity.commentView.hideInput();
    }

    @Override
    public void onError() {
        Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
        activity.commentView.hideInput();
    }
}
