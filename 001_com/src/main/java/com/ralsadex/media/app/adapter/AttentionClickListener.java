/*
 * Click handler for one VideoRecyclerAdapter row. It copies the author attention flag, id,
 * nickname and icon of the ChannelEntry at its position into a new AuthorInfo and wraps that in an
 * AttentionItem. It then starts PersonalCenterActivity with the item under the "attention_item"
 * extra.
 */
package com.ralsadex.media.app.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsadex.media.PersonalCenterActivity;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.bean.AuthorInfo;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.MediaType;

class AttentionClickListener implements View.OnClickListener {
	final VideoRecyclerAdapter adapter;
	/**
	 * Fixed when the listener is built, but the list is read at click time, so if the adapter's
	 * items change in between, this index reaches whatever entry sits there then.
	 */
	private final int position;

	AttentionClickListener(VideoRecyclerAdapter paramVideoRecyclerAdapter, int paramInt) {
		this.adapter = paramVideoRecyclerAdapter;
		this.position = paramInt;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.adapter.context, PersonalCenterActivity.class);
		AttentionItem localAttentionItem = new AttentionItem();
		AuthorInfo localAuthorInfo = new AuthorInfo();
		localAuthorInfo.setAttentionFlag(((ChannelEntry) this.adapter.items.get(this.position)).getAttention());
		localAuthorInfo.setId(((ChannelEntry) this.adapter.items.get(this.position)).getAuthorId());
		localAuthorInfo.setName(((ChannelEntry) this.adapter.items.get(this.position)).getAuthorNickname());
		localAuthorInfo.setIcon(((ChannelEntry) this.adapter.items.get(this.position)).getAuthorIcon());
		// The author type is set to VIDEO whatever the entry holds.
		localAuthorInfo.setType(MediaType.VIDEO);
		localAttentionItem.setAuthor(localAuthorInfo);
		localIntent.putExtra("attention_item", localAttentionItem);
		this.adapter.context.startActivity(localIntent);
	}
}
