/*
 * Handles taps on VideoItemHolder's author area. It builds an AttentionItem from the author fields
 * of the ChannelEntry tagged on the view and opens PersonalCenterActivity with it under the extra
 * "attention_item".
 */
package com.ralsadex.media.app.ui;

import android.content.Intent;
import android.view.View;

import com.ralsadex.media.PersonalCenterActivity;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.bean.AuthorInfo;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.util.ClickFilter;

/**
 * Opens the personal center of the entry's author.
 *
 */
class PersonalCenterClickListener implements View.OnClickListener {

    final VideoItemHolder holder;

    PersonalCenterClickListener(VideoItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
    	// Taps that ClickFilter reports as too fast are dropped before anything else.
    	if (ClickFilter.isFastClick()) return;
        Object tagObj = v.getTag();
        // Nothing happens when the tag is not a ChannelEntry or when the holder's setContext has
        // not run yet.
        if (tagObj != null && tagObj instanceof ChannelEntry && holder.context != null) {
            ChannelEntry entry = (ChannelEntry) tagObj;
            Intent intent = new Intent(holder.context, PersonalCenterActivity.class);

            AttentionItem authorItem = new AttentionItem();
            AuthorInfo author = new AuthorInfo();
            // The follow flag, id, name and icon are copied from the entry, so no server lookup
            // happens here.
            author.setAttentionFlag(entry.getAttention());
            author.setId(entry.getAuthorId());
            author.setName(entry.getAuthorNickname());
            author.setIcon(entry.getAuthorIcon());
            // The type is always VIDEO, whatever the entry's item type.
            author.setType(MediaType.VIDEO);
            authorItem.setAuthor(author);

            intent.putExtra("attention_item", authorItem);
            holder.context.startActivity(intent);
        }
    }

}
