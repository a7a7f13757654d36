package com.ralsadex.media.app.ui;

import android.content.Intent;
import android.view.View;

import com.ralsadex.media.MainActivity;
import com.ralsadex.media.VideoDetailActivity;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.util.ClickFilter;

/**
 * ImagePlay item点击事件
 *
 */
class ImagePlayClickListener implements View.OnClickListener {

    final UIImagePlay play;

    ImagePlayClickListener(UIImagePlay play) {
        this.play = play;
    }

    /**
     * Rapid repeat taps are dropped. The tag is the ChannelEntry set by UIImagePlay.onEvent. The
     * live branch casts the context, so this view must be hosted in MainActivity.
     */
    @Override
    public void onClick(View v) {
    	if (ClickFilter.isFastClick()) return;
        Object tagObj = v.getTag();
        if (tagObj != null && tagObj instanceof ChannelEntry) {
            ChannelEntry entry = (ChannelEntry) tagObj;
            if ("3".equals(entry.getItemType())) {//vod
                Intent intent = new Intent(play.getContext(), VideoDetailActivity.class);
                intent.putExtra("videoid", entry.getId());
                play.getContext().startActivity(intent);
            } else {//live
                // 打开直播
                ((MainActivity)play.getContext()).openLiveRoomOrLogin(entry.getId());
            }
        }
    }

}
