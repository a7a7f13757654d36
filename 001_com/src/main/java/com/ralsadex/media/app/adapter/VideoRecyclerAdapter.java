/*
 * Shows ChannelEntry videos in a RecyclerView as cards with a title, a like count, a date, the
 * author nickname, a cover and an author avatar. A click on the cover opens VideoDetailActivity
 * through OpenVideoClickListener, which reads this adapter's context and items; that is why those
 * two fields are package-private. The action area gets an AttentionClickListener built from the
 * adapter and the position. setItems replaces the list, and addItems appends to it and reports
 * only the inserted range.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.ChannelEntry;

import java.util.ArrayList;
import java.util.List;

public class VideoRecyclerAdapter extends RecyclerView.Adapter {

	Context context;
	List<ChannelEntry> items;
	private DisplayImageOptions imageOptions;
	private DisplayImageOptions avatarOptions;

	public VideoRecyclerAdapter(Context context, List<ChannelEntry> list) {

		this.context = context;
		this.items = list;

		// Two option sets are built. Covers fall back to one placeholder and avatars to a head
		// image, and both are cached in memory and on disk.
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).showImageForEmptyUri(R.drawable.home_picture_e).showImageOnFail(R.drawable.home_picture_e).showImageOnLoading(R.drawable.home_picture_e).bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		if (avatarOptions == null) {
			avatarOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).showImageForEmptyUri(R.drawable.video_head).showImageOnFail(R.drawable.video_head).showImageOnLoading(R.drawable.video_head).bitmapConfig(Bitmap.Config.RGB_565).build();

		}
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

		// The int here is the view type, which is always 0 because getItemViewType is not
		// overridden. c receives it but does not use it.
		return c(viewGroup, position);
	}

	public ExtendedViewHolder c(ViewGroup viewGroup, int position) {
		// The card is inflated against the parent without being attached, so the RecyclerView's
		// layout params apply to it.
		View view = LayoutInflater.from(context).inflate(R.layout.video_recycler_item, viewGroup, false);
		ExtendedViewHolder holder = new ExtendedViewHolder(this, view);
		return holder;
	}

	/**
	 * Binding reads the entry at the position each time. The listeners capture that position, so
	 * each rebind replaces them with listeners for the new entry.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ExtendedViewHolder) holder).titleText.setText(items.get(position).getTitle());

		((ExtendedViewHolder) holder).subtitleText.setText(items.get(position).getLikeNum() + "人喜欢");

		((ExtendedViewHolder) holder).timeText.setText(items.get(position).getCreateDate());
		((ExtendedViewHolder) holder).countText.setText(items.get(position).getAuthorNickname());

		((ExtendedViewHolder) holder).coverLayout.setOnClickListener(new OpenVideoClickListener(this, position));

		((ExtendedViewHolder) holder).actionLayout.setOnClickListener(new AttentionClickListener(this, position));

		ImageLoader.getInstance().displayImage(items.get(position).getVideoIcon(), ((ExtendedViewHolder) holder).coverImage, imageOptions);
		// The author avatar goes into the view named playImage, loaded with the avatar options.
		ImageLoader.getInstance().displayImage(items.get(position).getAuthorIcon(), ((ExtendedViewHolder) holder).playImage, avatarOptions);
	}

	/**
	 * Replaces the list by reference, possibly with null, which getItemCount() counts as zero. notifyDataSetChanged() runs
	 * afterwards.
	 */
	public void setItems(List<ChannelEntry> items) {
		if (this.items == null) {
			this.items = new ArrayList<ChannelEntry>();
		}
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * notifyItemRangeInserted(length, items.size()) gets the old size and the number added: for example 10 and 5 after five entries
	 * are added. A null argument makes addAll throw.
	 */
	public void addItems(List<ChannelEntry> items) {
		// A null field becomes an empty list here, so addAll has a target and the reported insert
		// range starts at 0.
		if (this.items == null) {
			this.items = new ArrayList<ChannelEntry>();
		}
		int length = this.items.size();
		this.items.addAll(items);
		notifyItemRangeInserted(length, items.size());
	}
}
