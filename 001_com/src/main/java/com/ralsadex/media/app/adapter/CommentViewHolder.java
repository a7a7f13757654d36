package com.ralsadex.media.app.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;

/**
 * The views of one comment row; row 0 also shows the "评论(N)" header.
 */
class CommentViewHolder {
	/**
	 * This is the adapter the row belongs to; it is set once and never changed.
	 */
	final BaseAdapter adapter;
	ImageView groupIcon;
	TextView groupTitle;
	EmojiconTextView contentText;
	LinearLayout userLayout;
	ImageView userIcon;
	TextView timeText;
	TextView userName;
	TextView noCommentText;

	CommentViewHolder(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
