/*
 * Shows a list of ChannelEntry items two per row. Row n draws entry 2n on the left and, when it
 * exists, entry 2n+1 on the right, each with a title, a TCPay badge, a view count, a cover image
 * and a play button. getCount halves the entry count, rounding up, and getView derives both
 * indices from the row position, so the list must only change together with notifyDataSetChanged.
 * setItems replaces the list and addItems appends to it, and both refresh the views.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.ChannelEntry;

import java.util.ArrayList;
import java.util.List;

public class AnchorListAdapter extends BaseAdapter {
	Context context;
	/**
	 * This is a flat entry list. Row n reads indices 2n and 2n+1 from it.
	 */
	List<ChannelEntry> items;

	private boolean initialized = false;
	private DisplayImageOptions imageOptions;

	private Handler handler = new Handler();

	public AnchorListAdapter(Context context, List<ChannelEntry> list) {
		this.context = context;
		this.items = list;
		// Each adapter builds its own options. One placeholder covers loading, an empty URI and
		// failure, and RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888.
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder()
			.cacheOnDisk(true)
			.cacheInMemory(true)
			.showImageForEmptyUri(R.drawable.home_picture_a)
			.showImageOnFail(R.drawable.home_picture_a)
			.showImageOnLoading(R.drawable.home_picture_a)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		}
	}

	@Override
	public int getCount() {
		// The half is rounded up. Five entries give 5/2 + 5%2 = 2 + 1 = 3 rows, and the last row
		// has only a left entry. A null list gives 0 rows.
		return items == null ? 0 : items.size() / 2 + items.size() % 2;
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnchorViewHolder viewholder = null;
		// A recycled view is reused only when it is a LinearLayout. Its tag then holds the cached
		// holder, so the findViewById lookups below run once per inflated row.
		if (convertView == null || !(convertView instanceof LinearLayout)) {
			convertView = View.inflate(context, R.layout.anchor_list_item, null);
			viewholder = new AnchorViewHolder();
			viewholder.leftCover = (ImageView) convertView.findViewById(R.id.iv_left_image);
			viewholder.rightCover = (ImageView) convertView.findViewById(R.id.cover_image1);
			viewholder.rightPlayButton = (ImageView) convertView.findViewById(R.id.play_img1);
			viewholder.leftPlayButton = (ImageView) convertView.findViewById(R.id.play_img);
			viewholder.leftTcPayBadge = (ImageView) convertView.findViewById(R.id.tcpay_badge);
			viewholder.rightTcPayBadge = (ImageView) convertView.findViewById(R.id.tcpay_badge1);

			viewholder.leftTitle = (TextView) convertView.findViewById(R.id.tv_item_desc_left);
			viewholder.rightTitle = (TextView) convertView.findViewById(R.id.title1);
			viewholder.leftCount = (TextView) convertView.findViewById(R.id.catalogue);
			viewholder.leftTime = (TextView) convertView.findViewById(R.id.tv_item_played_left);
			viewholder.rightCount = (TextView) convertView.findViewById(R.id.tv_item_watched_right);
			viewholder.rightTime = (TextView) convertView.findViewById(R.id.time1);
			viewholder.placeholderLayout = (LinearLayout) convertView.findViewById(R.id.placeholder_layout);
			viewholder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_layout);
			convertView.setTag(viewholder);
		} else {
			viewholder = (AnchorViewHolder) convertView.getTag();
		}
		// The placeholder is hidden on every bind, whatever state a recycled row left it in.
		viewholder.placeholderLayout.setVisibility(View.GONE);

		/* Title */

		if (items.get(position * 2).getAuthorNickname() == null || " ".equals(items.get(position * 2).getAuthorNickname()) || "".equals(items.get(position * 2).getAuthorNickname())) {
			// The author nickname wins unless it is null, empty or a single space; in those cases the title
			// is shown.
			viewholder.leftTitle.setText(items.get(position * 2).getTitle());
		} else {
			viewholder.leftTitle.setText(items.get(position * 2).getAuthorNickname());
		}

		// The badge shows only for the exact mark string below. The isEmpty check keeps a null
		// mark from reaching equals.
		if (!TextUtils.isEmpty(items.get(position * 2).getMark()) && items.get(position * 2).getMark().equals("TCPay")) {
			viewholder.leftTcPayBadge.setVisibility(View.VISIBLE);
		} else {
			viewholder.leftTcPayBadge.setVisibility(View.GONE);
		}

		// The time field is always hidden, and the view count goes into the count field instead.
		viewholder.leftTime.setVisibility(View.GONE);
		viewholder.leftCount.setVisibility(View.VISIBLE);
		viewholder.leftCount.setText(items.get(position * 2).getViewNum());

		/* Image */
		ImageLoader.getInstance().displayImage(items.get(position * 2).getLiveIcon(), viewholder.leftCover, imageOptions);

		/* PlayButton */
		viewholder.leftPlayButton.setOnClickListener(new EvenItemClickListener(this, position));

		// A right entry exists only when 2n+1 is inside the list. With 5 entries, row 2 has left
		// index 4 and right index 5, so this test fails.
		if (position * 2 + 1 < items.size()) {
			// This is set visible again on each bind because a recycled row may have been a short
			// last row with its right half hidden.
			viewholder.rightLayout.setVisibility(View.VISIBLE);
			/* Title */
			if (items.get(position * 2 + 1).getAuthorNickname() == null || " ".equals(items.get(position * 2 + 1).getAuthorNickname()) || "".equals(items.get(position * 2 + 1).getAuthorNickname())) {
				viewholder.rightTitle.setText(items.get(position * 2 + 1).getTitle());
			} else {
				viewholder.rightTitle.setText(items.get(position * 2 + 1).getAuthorNickname());
			}

			if (!TextUtils.isEmpty(items.get(position * 2 + 1).getMark()) && items.get(position * 2 + 1).getMark().equals("TCPay")) {
				viewholder.rightTcPayBadge.setVisibility(View.VISIBLE);
			} else {
				viewholder.rightTcPayBadge.setVisibility(View.GONE);
			}

			viewholder.rightTime.setVisibility(View.GONE);
			viewholder.rightCount.setVisibility(View.VISIBLE);
			viewholder.rightCount.setText(items.get(position * 2 + 1).getViewNum());
			/* Image */
			ImageLoader.getInstance().displayImage(items.get(position * 2 + 1).getLiveIcon(), viewholder.rightCover, imageOptions);
			/* PlayButton */
			viewholder.rightPlayButton.setOnClickListener(new OddItemClickListener(this, position));
		} else {
			// INVISIBLE keeps the right half's space in the layout, unlike GONE, so the row does
			// not reflow around the missing entry.
			viewholder.rightLayout.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	public void setItems(List<ChannelEntry> items) {
		// The argument always replaces the field afterwards. Passing null therefore leaves items
		// null, and getCount reports that as 0 rows.
		if (this.items == null) {
			this.items = new ArrayList<ChannelEntry>();
		}
		this.items = items;
		this.notifyDataSetChanged();
	}

	public void addItems(List<ChannelEntry> items) {
		if (this.items == null) {
			this.items = new ArrayList<ChannelEntry>();
		}
		// addAll appends to the same list object that was passed to the constructor or to
		// setItems, so its holder sees the new entries too. A null argument makes addAll throw.
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}
}
