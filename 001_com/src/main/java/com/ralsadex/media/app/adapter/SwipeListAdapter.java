/*
 * Adapter for a swipe-menu list of AttentionItem entries. Each row's cover URL, title and badge
 * image are all derived from the item through UrlHelper, and the time view is always hidden. The
 * constructor installs a SwipeDeleteListener on the list view, so swipe-menu clicks reach the
 * ItemClickListener passed in here.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.R;
import com.ralsadex.media.app.listener.ItemClickListener;
import com.ralsadex.media.app.net.UrlHelper;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class SwipeListAdapter extends BaseAdapter {
	private Context context;
	private List<AttentionItem> items;
	/**
	 * Package-visible so SwipeDeleteListener can reach it.
	 */
	ItemClickListener listener;
	private SwipeMenuListView menu;
	private DisplayImageOptions imageOptions;

	/**
	 * latestList is a raw List stored as List<AttentionItem>, so a non-AttentionItem element fails
	 * with ClassCastException only when getView reads it.
	 */
	public SwipeListAdapter(Context context, List latestList, SwipeMenuListView listView, ItemClickListener itemClickListener) {
		this.context = context;
		this.items = latestList;
		this.menu = listView;
		this.listener = itemClickListener;
		this.menu.setOnMenuItemClickListener(new SwipeDeleteListener(this));
		if (this.imageOptions == null) {
			// Covers use one placeholder for empty, loading and failed URIs and are cached in
			// memory and on disk. RGB_565 uses half the bitmap memory of ARGB_8888.
			this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).cacheInMemory(true).showImageForEmptyUri(R.drawable.videotitleplaceholder).showImageOnFail(R.drawable.videotitleplaceholder).showImageOnLoading(R.drawable.videotitleplaceholder).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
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
		AttentionItem item = items.get(position);
		SwipeItemHolder holder;
		// A new row gets its SwipeItemHolder stored as the tag, and a recycled row reads it back.
		if (paramView == null) {
			paramView = DensityUtil.inflate(R.layout.playlistitem);
			holder = new SwipeItemHolder(paramView);
			paramView.setTag(holder);
		} else {
			holder = (SwipeItemHolder) paramView.getTag();
		} 
		
		holder.timeView.setVisibility(View.GONE);
		String coverImageUrl = UrlHelper.getAlternateUrl(item);
		ImageLoader.getInstance().displayImage(coverImageUrl, holder.coverImage, imageOptions);
		holder.titleView.setText(UrlHelper.getAlternateToken(item));
		// getAlternateCount's result is used as a drawable resource id, since setImageResource
		// takes one.
		holder.badgeImage.setImageResource(UrlHelper.getAlternateCount(item));
		
		return paramView;
	}

}
