/*
 * Handles the attention-list reply. On an "OK" status it appends the parsed followed authors to
 * attentionList and scrolls back to the top. Each of the three callbacks hides the loading view
 * and then calls initSwipeList, so every outcome leaves the loading state.
 */
package com.ralsadex.media;

import android.view.View;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.ToastUtil;

import java.io.InputStream;
import java.util.List;

class AttentionRefreshResponseHandler
    implements HttpResponseListener
{

    AttentionRefreshResponseHandler(AttentionActivity attentionactivity)
    {
        activity = attentionactivity;
    }

    @Override
    public void onNetworkError()
    {
        activity.loadingView.setVisibility(View.GONE);
        activity.initSwipeList();
    }

    @Override
    public void onSuccess(InputStream inputstream)
    {
        activity.loadingView.setVisibility(View.GONE);
        // Passes true where the load-more handler passes false. The array is read at the same
        // indexes in both handlers.
        Object aobj[] = ResponseParser.parseAttentionResult(inputstream, true);
        String s2 = (String)aobj[1];
        String s3 = (String)aobj[2];
        List list1;
        if (s2 != null && "OK".equals(s2))
        {
            list1 = (List)aobj[5];
        } else
        {
            list1 = null;
            if (s3 != null)
            {
                ToastUtil.show(activity.context, s3);
            }
        }
        if (list1 != null)
        {
            // addAll appends to whatever attentionList already holds.
            activity.attentionList.addAll(list1);
            activity.scrollView.smoothScrollTo(0, 0);
        }
        // Views are built on every success; an empty list shows the empty view.
        activity.initSwipeList();
    }

    @Override
    public void onError()
    {
        activity.loadingView.setVisibility(View.GONE);
        activity.initSwipeList();
    }

    final AttentionActivity activity;
}
