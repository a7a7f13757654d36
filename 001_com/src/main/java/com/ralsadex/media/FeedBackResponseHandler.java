/*
 * Reports the result of sending feedback with toasts. A parsed "OK" status shows a fixed success
 * message and closes the feedback screen. Every other result leaves the screen open with a failure
 * message.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.ToastUtil;

import java.io.InputStream;

class FeedBackResponseHandler
    implements HttpResponseListener
{

    FeedBackResponseHandler(FeedBackAct feedbackact)
    {
        act = feedbackact;
    }

    @Override
    public void onNetworkError()
    {
        ToastUtil.show(act, "\u610F\u89C1\u53CD\u9988\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
    }

    @Override
    public void onSuccess(InputStream inputstream)
    {
        // A null return from the parser takes the same failure path as a status other than "OK".
        Object aobj[] = ResponseParser.parseResultMsgOnly(inputstream);
        if (aobj != null)
        {
            // equals is called on the literal, so a null status counts as a failure and does not
            // throw.
            if ("OK".equals((String)aobj[1]))
            {
                ToastUtil.show(act, "\u53D1\u9001\u6210\u529F");
                // This is the only branch that calls finish, and it does so after the toast is
                // queued.
                act.finish();
            } else
            {
                ToastUtil.show(act, "\u610F\u89C1\u53CD\u9988\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
            }
        } else
        {
            ToastUtil.show(act, "\u610F\u89C1\u53CD\u9988\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
        }
    }

    @Override
    public void onError()
    {
        // Unlike onNetworkError, onError shows the network message.
        ToastUtil.show(act, "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
    }

    final FeedBackAct act;
}
