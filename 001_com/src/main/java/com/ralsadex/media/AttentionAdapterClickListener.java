package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.listener.ItemClickListener;

/**
 * Tapping the follow button of an author in the recommend list adds that attention at its position.
 */
class AttentionAdapterClickListener implements ItemClickListener
{

    AttentionAdapterClickListener(AttentionActivity attentionactivity)
    {
        activity = attentionactivity;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        // The adapter position is passed on as is; the activity resolves it against its own list.
        activity.addAttention(i);
    }

    @Override
    public void onItemActionClick(View view, int i)
    {
    }

    final AttentionActivity activity;
}
