/*
 * Holds the message TextView of a recycled MessageListAdapter row, together with its adapter.
 */
package com.ralsadex.media.app.adapter;

import android.widget.TextView;

public class ViewHolder {

	final MessageListAdapter adapter;
	TextView textView;
	
	public ViewHolder(MessageListAdapter adapter) {
		this.adapter = adapter;
	}
}
