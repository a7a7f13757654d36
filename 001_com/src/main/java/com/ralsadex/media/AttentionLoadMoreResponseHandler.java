/*
 * Handles a load-more reply for the recommend list. On an "OK" status it appends the parsed items
 * to recommendList, and it refreshes the adapters either way. Network errors and other errors are
 * ignored, which leaves the list unchanged.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.ToastUtil;

import java.io.InputStream;
import java.util.List;

class AttentionLoadMoreResponseHandler
    implements HttpResponseListener
{

    AttentionLoadMoreResponseHandler(AttentionActivity attentionactivity)
    {
        activity = attentionactivity;
    }

    @Override
    public void onNetworkError()
    {
    }

    @Override
    public void onSuccess(InputStream inputstream)
    {
        // Index 1 holds the status, index 2 the message and index 5 the item list.
        Object aobj[] = ResponseParser.parseAttentionResult(inputstream, false);
        String s = (String)aobj[1];
        String s1 = (String)aobj[2];
        List list;
        if (s != null && "OK".equals(s))
        {
            list = (List)aobj[5];
        } else
        {
            // On any other status nothing is added, and the server message is toasted only when
            // there is one.
            list = null;
            if (s1 != null)
            {
                ToastUtil.show(activity.context, s1);
            }
        }
        if (list != null)
            activity.recommendList.addAll(list);
        // Runs on both branches, so a failed page still redraws the current contents.
        activity.refreshAdapters();
    }

    @Override
    public void onError()
    {
    }

    final AttentionActivity activity;
}
