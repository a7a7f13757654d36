/*
 * Completes an unfollow request for the item at a stored position in attentionList. On success it
 * sets the flag to "N" and moves the item to the recommend list. On failure it toasts the server's
 * message.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.net.RequestListener;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.util.ToastUtil;

class AttentionUnsubscribeCallback
    implements RequestListener
{

    AttentionUnsubscribeCallback(AttentionActivity attentionactivity, int i)
    {
        activity = attentionactivity;
        position = i;
    }

    @Override
    public void onSuccess(String s, String s1)
    {
        // The position is resolved when the reply arrives, so it indexes attentionList as it is at
        // that moment.
        AttentionItem attentionitem = (AttentionItem)activity.attentionList.get(position);
        attentionitem.getAuthor().setAttentionFlag("N");
        activity.moveToRecommend(attentionitem);
    }

    @Override
    public void onFailure(String s, String s1)
    {
        ToastUtil.show(activity.context, s1);
    }

    final AttentionActivity activity;
    private final int position;
}
