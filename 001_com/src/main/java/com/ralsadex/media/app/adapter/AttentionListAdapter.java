/*
 * Feeds a list view with rows built from AttentionItem entries: each row shows an image loaded
 * through Universal Image Loader, a title text and a right-hand image resource, all taken from
 * UrlHelper for that item. The row also gets a click listener bound to its position. Rows are
 * recycled through an ItemHolder kept as the view tag. The list is held by reference, so later
 * changes made by the caller show up after notifyDataSetChanged.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.AttentionActivity;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.net.UrlHelper;
import com.ralsadex.media.app.util.DensityUtil;

import java.util.List;

public class AttentionListAdapter extends BaseAdapter {

	private Context context;
	private AttentionActivity activity;
	private List<AttentionItem> users;
	/**
	 * Shared by every row: caches in memory and on disk, shows the gray placeholder while loading,
	 * for an empty URI and on failure, and decodes as RGB_565, which uses two bytes per pixel
	 * instead of four.
	 */
	private DisplayImageOptions options;
	com.ralsadex.media.app.listener.ItemClickListener parent;

	public AttentionListAdapter(AttentionActivity activity, Context context,
			List<AttentionItem> users, com.ralsadex.media.app.listener.ItemClickListener parent) {
		this.activity = activity;
		this.context = context;
		this.users = users;
		this.parent = parent;
		if (options == null) {
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true).cacheInMemory(true)
					.showImageForEmptyUri(R.drawable.default_gray)
					.showImageOnFail(R.drawable.default_gray)
					.showImageOnLoading(R.drawable.default_gray)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
	}

	@Override
	public int getCount() {
		// A null list gives zero rows; getItem and getView index the list directly and need it
		// non-null once rows exist.
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttentionItem item = (AttentionItem) users.get(position);

		ItemHolder holder;

		// A recycled view already carries its holder in the tag, so views are looked up only when
		// a row is first inflated.
		if (convertView == null) {
			convertView = DensityUtil.inflate(R.layout.attention_list_item);
			holder = new ItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		String imageUrl = UrlHelper.getAlternateUrl(item);
		ImageLoader.getInstance().displayImage(imageUrl, holder.leftImage, options);
		holder.leftTitle.setText(UrlHelper.getAlternateToken(item));
		holder.rightImage.setImageResource(UrlHelper.getAlternateCount(item));
		// A new listener is set on every bind, so a recycled row never keeps the position of the
		// item it showed before.
		holder.rightTitle.setOnClickListener(new ItemClickListener(this, position));

		return convertView;
	}
}
