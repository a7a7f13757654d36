package com.ralsadex.media;

import com.ralsadex.media.app.http.DialogResultListener;
import com.ralsadex.media.app.model.AttentionItem;
import com.ralsadex.media.app.util.ToastUtil;

/**
 * Result of an unsubscribe request, bound to a list position.
 */
class AttentionUnsubscribeCallback
    implements DialogResultListener
{

    AttentionUnsubscribeCallback(AttentionActivity attentionactivity, int i)
    {
        activity = attentionactivity;
        position = i;
    }

    @Override
    public void onSuccess(String s, String s1)
    {
        // The position is looked up again on success. If attentionList changed in the meantime,
        // another item may be marked.
        AttentionItem attentionitem = (AttentionItem)activity.attentionList.get(position);
        attentionitem.getInfo().setAttentionState("N");
        activity.onUnsubscribed(attentionitem);
    }

    @Override
    public void onFailure(String s, String s1)
    {
        ToastUtil.show(activity.context, s1);
    }

    final AttentionActivity activity;
    private final int position;
}
