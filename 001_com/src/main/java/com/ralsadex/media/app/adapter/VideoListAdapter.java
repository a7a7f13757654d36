package com.ralsadex.media.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.ah;
import android.support.v7.widget.be;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.f_2;
import com.nostra13.universalimageloader.b.g_2;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter over a list of ChannelEntry rows. The list passed in is kept, not copied, so
 * appendItems and clearItems change the caller's list too.
 */
public class VideoListAdapter extends ah {
	Context context;
	List<ChannelEntry> items;
	private d_2 imageOptions;

	@Override
	public be a(ViewGroup paramViewGroup, int paramInt) {
		return createItemHolder(paramViewGroup, paramInt);
	}

	/**
	 * The context must be an Activity, since the window metrics come from a cast to it.
	 */
	public VideoListAdapter(Context activity, List<ChannelEntry> items) {
		this.context = activity;
		this.items = items;
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((Activity)activity).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		int i = localDisplayMetrics.widthPixels;
		// Half the screen width, rounded, minus 20dp; -2 is WRAP_CONTENT for the height. On a
		// 1080px screen where dpToPx(20) gives 60: 540 + 0.5 - 60 = 480.5, cast to 480.
		LinearLayout.LayoutParams coverLayoutParams = new LinearLayout.LayoutParams((int) (0.5D * i + 0.5D - DensityUtil.dpToPx(20)), -2);

		View itemView = View.inflate(activity, R.layout.shoplistitem, null);
		LinearLayout localLinearLayout = (LinearLayout) itemView.findViewById(R.id.coverlayout);
		localLinearLayout.setLayoutParams(coverLayoutParams);

		if (this.imageOptions == null) {
			// The options carry Bitmap.Config.RGB_565, two bytes per pixel with no alpha channel.
			this.imageOptions = new f_2().a(true).b(true).a(true).b(R.drawable.videoplaceholder).c(R.drawable.videoplaceholder).a(R.drawable.videoplaceholder).a(Bitmap.Config.RGB_565).a();
		}
	}

	@Override
	public int a() {
		// A null list counts as empty.
		return this.items == null ? 0 : this.items.size();
	}

	public VideoItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
		View localView = LayoutInflater.from(this.context).inflate(R.layout.shoplistitem, parent, false);
		return new VideoItemViewHolder(this, localView);
	}

	/**
	 * Visibility 8 is View.GONE, so the arrow is always hidden. The click listener keeps this
	 * position until the row is bound again.
	 */
	@Override
	public void a(be holder, int position) {
		((VideoItemViewHolder) holder).arrowImage.setVisibility(8);
		((VideoItemViewHolder) holder).titleText.setText(this.items.get(position).getTitle());
		((VideoItemViewHolder) holder).subtitleText.setText(this.items.get(position).getSubtitle());
		((VideoItemViewHolder) holder).timeText.setText(this.items.get(position).getTime());
		((VideoItemViewHolder) holder).coverLayout.setOnClickListener(new VideoItemClickListener(this, position));
		g_2.a().a(this.items.get(position).getCoverUrl(), ((VideoItemViewHolder) holder).coverImage, this.imageOptions);
	}

	public void setItems(List<ChannelEntry> paramList) {
		if (this.items == null) {
			this.items = new ArrayList<ChannelEntry>();
		}
		this.items = paramList;
		c();
	}

	public void appendItems(List<ChannelEntry> localList) {
		if (this.items == null)
			this.items = new ArrayList<ChannelEntry>();
		// i is the size before appending, so it is the index of the first new entry. a() then
		// gives the count after.
		int i = this.items.size();
		this.items.addAll(localList);
		a(i, a());
	}

	/**
	 * Does nothing when no list is set.
	 */
	public void clearItems() {
		if (this.items != null) {
			this.items.clear();
			c();
		}
	}
}
