/*
 * Parses a live-list reply and passes the id of its first channel, together with the server
 * message, to processResult. Both error callbacks show the activity's network error instead.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.List;

class AttentionTitleResponseHandler
    implements HttpResponseListener
{

    AttentionTitleResponseHandler(AttentionActivity attentionactivity)
    {
        activity = attentionactivity;
    }

    @Override
    public void onNetworkError()
    {
        activity.showNetworkError();
    }

    @Override
    public void onSuccess(InputStream inputstream)
    {
        Object aobj[] = ResponseParser.parseLiveListWithResult(inputstream);
        AtomResult atomresult = (AtomResult)aobj[0];
        String s = (String)aobj[1];
        String s1 = (String)aobj[2];
        List list = (List)aobj[3];
        String s2 = null;
        // The id is taken only when the result code is "1", the status is "OK" and the list is
        // non-empty. In every other case processResult receives null; for example, an "OK" reply
        // with an empty list still gives null.
        if (atomresult != null && atomresult.result != null && atomresult.result.equals("1") && s != null && s.equals("OK") && list != null && list.size() > 0)
            s2 = ((ChannelEntry)list.get(0)).getId();
        activity.processResult(s2, s1);
    }

    @Override
    public void onError()
    {
        activity.showNetworkError();
    }

    final AttentionActivity activity;
}
