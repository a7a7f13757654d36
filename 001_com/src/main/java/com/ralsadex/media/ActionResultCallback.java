/*
 * Turns the server's reply to a like or follow request into state on VideoDetailActivity.
 * ResponseParser.parseSimpleResult yields a result object and a status string. Only result "1"
 * together with status "OK" sets the state the action asked for; any other reply sets the opposite
 * flag. Network and other errors only touch likeState, and only for "likeadd".
 */
package com.ralsadex.media;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class ActionResultCallback implements HttpResponseListener {
    final VideoDetailActivity activity;
    /**
     * One of "likeadd", "likecancel", "attentionadd" or "attentioncancel"; any other value leaves
     * all state unchanged on every path.
     */
    private final String action;

    ActionResultCallback(VideoDetailActivity activity, String str) {
        this.activity = activity;
        action = str;
    }

    @Override
    public void onSuccess(InputStream inputStream) {
        Object[] parseResponse = ResponseParser.parseSimpleResult(inputStream);
        AtomResult atomResult = (AtomResult) parseResponse[0];
        String str = (String) parseResponse[1];
        // A null result, or a result other than "1", falls to the final else chain. That chain
        // sets each flag to the opposite of what the action requested, so "likeadd" leaves
        // likeState "N".
        if (atomResult != null && atomResult.result != null && atomResult.result.equals("1")) {
            if (str != null && str.equals("OK")) {
                if (action.equals("likeadd")) {
                    activity.likeState = "Y";
                } else if (action.equals("likecancel")) {
                    activity.likeState = "N";
                } else if (action.equals("attentioncancel")) {
                    activity.currentVideo.setAttention("N");
                } else if (action.equals("attentionadd")) {
                    activity.currentVideo.setAttention("Y");
                }
            } else if (action.equals("likeadd")) {
                activity.likeState = "N";
            } else if (action.equals("likecancel")) {
                activity.likeState = "Y";
            } else if (action.equals("attentioncancel")) {
                activity.currentVideo.setAttention("Y");
            } else if (action.equals("attentionadd")) {
                activity.currentVideo.setAttention("N");
            }
        } else if (action.equals("likeadd")) {
            activity.likeState = "N";
        } else if (action.equals("likecancel")) {
            activity.likeState = "Y";
        } else if (action.equals("attentioncancel")) {
            activity.currentVideo.setAttention("Y");
        } else if (action.equals("attentionadd")) {
            activity.currentVideo.setAttention("N");
        }
    }

    @Override
    public void onNetworkError() {
        if (action.equals("likeadd")) {
            activity.likeState = "N";
        }
    }

    @Override
    public void onError() {
        if (action.equals("likeadd")) {
            activity.likeState = "N";
        }
    }
}
