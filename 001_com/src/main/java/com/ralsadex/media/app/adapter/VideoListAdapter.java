/*
 * RecyclerView adapter for ChannelEntry videos in shoplistitem rows, each showing title,
 * description, creation date and an ImageLoader cover. The constructor reads the screen width once
 * and stores a cover width, which createItemHolder applies to every new row so all covers share
 * one width. setItems replaces the list, appendItems extends it and announces only the inserted
 * range, and clearItems empties it. A tap on a cover goes to VideoItemClickListener with the row's
 * position.
 */
package com.ralsadex.media.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {
	/**
	 * Package-visible so VideoItemClickListener can read entries and start activities.
	 */
	Context context;
	List<ChannelEntry> items;
	private DisplayImageOptions imageOptions;
	/**
	 * Computed once in the constructor, so a later change in screen width doesn't update it.
	 */
	private int coverWidth;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
		return createItemHolder(paramViewGroup, paramInt);
	}

	public VideoListAdapter(Context activity, List<ChannelEntry> items) {
		this.context = activity;
		this.items = items;
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((Activity)activity).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		int i = localDisplayMetrics.widthPixels;
		// Half the screen width, rounded, minus 20dp; -2 is WRAP_CONTENT for the height. On a
		// 1080px screen where dipToPx(20) gives 60: 540 + 0.5 - 60 = 480.5, cast to 480.
		LinearLayout.LayoutParams coverLayoutParams = new LinearLayout.LayoutParams((int) (0.5D * i + 0.5D - DensityUtil.dipToPx(20)), -2);
		this.coverWidth = coverLayoutParams.width;

		View itemView = View.inflate(activity, R.layout.shoplistitem, null);
		LinearLayout localLinearLayout = (LinearLayout) itemView.findViewById(R.id.coverlayout);
		localLinearLayout.setLayoutParams(coverLayoutParams);

		if (this.imageOptions == null) {
			this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).cacheInMemory(true).showImageForEmptyUri(R.drawable.videoplaceholder).showImageOnFail(R.drawable.videoplaceholder).showImageOnLoading(R.drawable.videoplaceholder).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
	}

	@Override
	public int getItemCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public VideoItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
		// Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
		// params without adding it, since RecyclerView attaches rows itself.
		View localView = LayoutInflater.from(this.context).inflate(R.layout.shoplistitem, parent, false);
		View coverView = localView.findViewById(R.id.coverlayout);
		ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
		// Every new row takes the precomputed width, so cover width doesn't come from the XML
		// layout.
		coverParams.width = this.coverWidth;
		coverView.setLayoutParams(coverParams);
		return new VideoItemViewHolder(this, localView);
	}

	/**
	 * Every field is rebound on each call, and a new VideoItemClickListener captures the position
	 * current at bind time.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((VideoItemViewHolder) holder).arrowImage.setVisibility(View.GONE);
		((VideoItemViewHolder) holder).titleText.setText(this.items.get(position).getTitle());
		((VideoItemViewHolder) holder).subtitleText.setText(this.items.get(position).getDesc());
		((VideoItemViewHolder) holder).timeText.setText(this.items.get(position).getCreateDate());
		((VideoItemViewHolder) holder).coverLayout.setOnClickListener(new VideoItemClickListener(this, position));
		ImageLoader.getInstance().displayImage(this.items.get(position).getVideoIcon(), ((VideoItemViewHolder) holder).coverImage, this.imageOptions);
	}

	/**
	 * Stores the caller's list itself, not a copy, so later appendItems and clearItems change that
	 * list too. A null paramList makes getItemCount return 0.
	 */
	public void setItems(List<ChannelEntry> paramList) {
		if (this.items == null) {
			this.items = new ArrayList<ChannelEntry>();
		}
		this.items = paramList;
		notifyDataSetChanged();
	}

	public void appendItems(List<ChannelEntry> localList) {
		if (this.items == null)
			this.items = new ArrayList<ChannelEntry>();
		// i is the size before appending, so it is the index of the first new entry. localList.size()
		// gives the number of entries added.
		int i = this.items.size();
		this.items.addAll(localList);
		// With 10 entries and 5 appended this announces positions 10 to 14, so rows already shown
		// aren't rebound.
		notifyItemRangeInserted(i, localList.size());
	}

	public void clearItems() {
		// Clears in place, so the list passed to the constructor or setItems is emptied for every
		// other holder of it.
		if (this.items != null) {
			this.items.clear();
			notifyDataSetChanged();
		}
	}
}
