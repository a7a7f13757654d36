package com.ralsadex.media;

import com.ralsadex.media.app.http.DialogResultListener;
import com.ralsadex.media.app.model.AttentionItem;
import com.ralsadex.media.app.util.ToastUtil;

/**
 * Result of a subscribe request for one item.
 */
class AttentionSubscribeCallback
    implements DialogResultListener
{

    AttentionSubscribeCallback(AttentionActivity attentionactivity, AttentionItem attentionitem)
    {
        activity = attentionactivity;
        attentionItem = attentionitem;
    }

    @Override
    public void onSuccess(String s, String s1)
    {
        // The local state is changed only after the server confirms.
        attentionItem.getInfo().setAttentionState("Y");
        activity.onSubscribed(attentionItem);
    }

    @Override
    public void onFailure(String s, String s1)
    {
        // On failure, the second argument is shown as the message.
        ToastUtil.show(activity.context, s1);
    }

    final AttentionActivity activity;
    private final AttentionItem attentionItem;
}
