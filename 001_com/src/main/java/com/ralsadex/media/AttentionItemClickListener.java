/*
 * On a row tap in the recommend list, sets that author's attention flag to "N" and passes the item
 * to onAuthorClick with false. The tapped position indexes recommendList directly, so it must
 * match the row order.
 */
package com.ralsadex.media;

import android.view.View;
import android.widget.AdapterView;

import com.ralsadex.media.app.bean.AttentionItem;

class AttentionItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    AttentionItemClickListener(AttentionActivity attentionactivity)
    {
        activity = attentionactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        AttentionItem attentionitem = (AttentionItem)activity.recommendList.get(i);
        attentionitem.getAuthor().setAttentionFlag("N");
        activity.onAuthorClick(attentionitem, false);
    }

    final AttentionActivity activity;
}
