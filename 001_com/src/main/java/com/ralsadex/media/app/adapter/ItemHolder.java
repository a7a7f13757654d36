/*
 * Looks up a two-cell row's left and right images and titles once from the inflated view, so
 * callers can keep these references instead of searching the view tree again.
 */
package com.ralsadex.media.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.media.R;

class ItemHolder {
	public ImageView leftImage;
	public ImageView rightImage;
	public TextView leftTitle;
	public TextView rightTitle;
	
	public ItemHolder(View convertView){
		leftImage = (ImageView) convertView.findViewById(R.id.iv_icon);
		rightImage = (ImageView) convertView.findViewById(R.id.cover_image2);
		leftTitle = (TextView) convertView.findViewById(R.id.tv_nick_name);
		rightTitle = (TextView) convertView.findViewById(R.id.title2);
	}
}
