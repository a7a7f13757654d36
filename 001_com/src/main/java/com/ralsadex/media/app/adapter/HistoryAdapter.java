/*
 * Adapter for a swipe-menu history list. Each MediaItem row shows its cover, title, description
 * and relative creation time, plus a badge when the item's mark is "TCPay". The constructor
 * registers a HistoryDeleteListener on the SwipeMenuListView, which calls deleteItem. deleteItem
 * asks HistoryActivity to delete the record by video id, then removes the row locally and
 * invalidates the list.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.HistoryActivity;
import com.ralsadex.media.R;
import com.ralsadex.media.app.device.TimeFormatter;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	private HistoryActivity activity;
	private DisplayImageOptions imageOptions;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call, so it holds only the item bound last.
	 */
	private MediaItem item;
	private List<MediaItem> items;
	private SwipeMenuListView menu;

	public HistoryAdapter(Context context, HistoryActivity activity, List<MediaItem> items, SwipeMenuListView menu) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.menu = menu;
		// Setting the menu's click listener here means a second adapter built on the same list
		// view replaces this one's delete handling.
		this.menu.setOnMenuItemClickListener(new HistoryDeleteListener(this));
		initImageOptions();
	}

	private void initImageOptions() {
		if (this.imageOptions == null) {
			this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).cacheInMemory(true).showImageForEmptyUri(R.drawable.historyplaceholder).showImageOnFail(R.drawable.historyplaceholder).showImageOnLoading(R.drawable.historyplaceholder).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View paramView, ViewGroup paramViewGroup) {
		HistoryViewHolder holder;
		if (paramView == null) {
			paramView = this.inflater.inflate(R.layout.historyitem, null);
			holder = new HistoryViewHolder(paramView);
			paramView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) paramView.getTag();
		}
		this.item = this.items.get(position);
		ImageLoader.getInstance().displayImage(item.getVideoIcon(), holder.coverImage, this.imageOptions);
		holder.titleView.setText(this.item.getTitle());
		holder.timeView.setText(this.item.getDesc());
		// durationView receives the relative creation time, while timeView above holds the
		// description.
		holder.durationView.setText(TimeFormatter.formatRelativeTime(this.item.getCreateDate()));
        // The badge is set both ways on every bind because a recycled row may still show the
        // previous item's badge.
        if ("TCPay".equals(item.getMark())) {
            holder.tcPayBadge.setVisibility(View.VISIBLE);
        } else {
            holder.tcPayBadge.setVisibility(View.GONE);
        }
		return paramView;
	}

	final void deleteItem(int position) {
		// The flag is true when items holds one entry or fewer before removal, that is, when this
		// delete empties the list: 3 items give false, 1 gives true. The activity is told before
		// the row is removed locally.
		this.activity.deleteRecord(this.items.get(position).getVideoId(), this.items.size() - 1 <= 0);
		this.items.remove(position);
		notifyDataSetInvalidated();
	}
}
