package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.f_2;
import com.nostra13.universalimageloader.b.g_2;
import com.ralsadex.media.HistoryActivity;
import com.ralsadex.media.R;
import com.ralsadex.media.app.device.TimeFormatter;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * Watch-history list. Swipe menu button 0 deletes a record through the HistoryActivity.
 */
public class HistoryAdapter extends BaseAdapter {
	private HistoryActivity activity;
	private d_2 imageOptions;
	private LayoutInflater inflater;
	private MediaItem item;
	private List<MediaItem> items;
	private SwipeMenuListView menu;

	/**
	 * context is used only for the inflater, while activity receives the deletions. The menu must
	 * not be null.
	 */
	public HistoryAdapter(Context context, HistoryActivity activity, List<MediaItem> items, SwipeMenuListView menu) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.menu = menu;
		this.menu.setOnMenuItemClickListener(new HistoryDeleteListener(this));
		initImageOptions();
	}

	private void initImageOptions() {
		if (this.imageOptions == null) {
			this.imageOptions = new f_2().a(true).b(true).a(true).b(R.drawable.historyplaceholder).c(R.drawable.historyplaceholder).a(R.drawable.historyplaceholder).a(Bitmap.Config.RGB_565).a();
		}
	}

	@Override
	public int getCount() {
		// There is no null check, so items must be set before the list asks for rows.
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
		// This field holds only the row most recently bound.
		this.item = this.items.get(position);
		g_2.a().a(item.getCoverUrl(), holder.coverImage, this.imageOptions);
		holder.titleView.setText(this.item.getTitle());
		holder.timeView.setText(this.item.getDescription());
		holder.durationView.setText(TimeFormatter.formatRelativeTime(this.item.getWatchTime()));
        // Both branches set the visibility because rows are recycled. Only an exact,
        // case-sensitive "TCPay" shows the badge.
        if ("TCPay".equals(item.getPayType())) {
            holder.tcPayBadge.setVisibility(View.VISIBLE);
        } else {
            holder.tcPayBadge.setVisibility(View.GONE);
        }
		return paramView;
	}

	final void deleteItem(int position) {
		// The id is read and the activity told before the removal. The flag is true when this
		// deletion empties the list: size 1 gives 1 - 1 = 0, true; size 3 gives false.
		this.activity.deleteRecord(this.items.get(position).getId(), this.items.size() - 1 <= 0);
		this.items.remove(position);
		notifyDataSetInvalidated();
	}
}
