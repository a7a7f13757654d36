/*
 * Completes a follow request for one author item. On success it sets the flag to "Y" and has the
 * activity move the item into the followed list. On failure it toasts the server's message.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.net.RequestListener;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.util.ToastUtil;

class AttentionSubscribeCallback
    implements RequestListener
{

    AttentionSubscribeCallback(AttentionActivity attentionactivity, AttentionItem attentionitem)
    {
        activity = attentionactivity;
        attentionItem = attentionitem;
    }

    @Override
    public void onSuccess(String s, String s1)
    {
        attentionItem.getAuthor().setAttentionFlag("Y");
        activity.moveToAttention(attentionItem);
    }

    @Override
    public void onFailure(String s, String s1)
    {
        // Shows the second callback argument. The first argument is not used in either callback.
        ToastUtil.show(activity.context, s1);
    }

    final AttentionActivity activity;
    private final AttentionItem attentionItem;
}
