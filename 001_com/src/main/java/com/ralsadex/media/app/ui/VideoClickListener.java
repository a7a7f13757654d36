/*
 * Opens VideoDetailActivity for the ChannelEntry stored as the tapped view's tag, passing its id
 * as the "videoid" extra and using the holder's context. Fast repeat taps, a missing or wrong tag,
 * or a null context do nothing.
 */
package com.ralsadex.media.app.ui;

import android.content.Intent;
import android.view.View;

import com.ralsadex.media.VideoDetailActivity;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.util.ClickFilter;

class VideoClickListener implements View.OnClickListener {

    final VideoItemHolder holder;

    VideoClickListener(VideoItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick()) return;
        Object tagObj = v.getTag();
        if (tagObj != null && tagObj instanceof ChannelEntry && holder.context != null) {
            ChannelEntry entry = (ChannelEntry) tagObj;
            Intent intent = new Intent(holder.context, VideoDetailActivity.class);
            intent.putExtra("videoid", entry.getId());
            holder.context.startActivity(intent);
        }
    }

}
