package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.f_2;
import com.nostra13.universalimageloader.b.g_2;
import com.ralsadex.media.R;
import com.ralsadex.media.app.callback.ItemClickListener;
import com.ralsadex.media.app.net.UrlHelper;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.widget.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * Adapter for a swipe-menu list of AttentionItem rows. Delete clicks go to the ItemClickListener;
 * this adapter never removes items itself.
 */
public class SwipeListAdapter extends BaseAdapter {
	private Context context;
	private List<AttentionItem> items;
	ItemClickListener listener;
	private SwipeMenuListView menu;
	private d_2 imageOptions;

	/**
	 * latestList is a raw List, so a wrong element fails only when getView reads it as
	 * AttentionItem. The delete handler is registered on listView, which must not be null.
	 */
	public SwipeListAdapter(Context context, List latestList, SwipeMenuListView listView, ItemClickListener itemClickListener) {
		this.context = context;
		this.items = latestList;
		this.menu = listView;
		this.listener = itemClickListener;
		this.menu.setOnMenuItemClickListener(new SwipeDeleteListener(this));
		if (this.imageOptions == null) {
			this.imageOptions = new f_2().a(true).b(true).a(true).b(R.drawable.videotitleplaceholder).c(R.drawable.videotitleplaceholder).a(R.drawable.videotitleplaceholder).a(Bitmap.Config.RGB_565).a();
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
		// A recycled view carries its holder in the tag, so the lookups run once per inflated row.
		if (paramView == null) {
			paramView = DensityUtil.inflate(R.layout.playlistitem);
			holder = new SwipeItemHolder(paramView);
			paramView.setTag(holder);
		} else {
			holder = (SwipeItemHolder) paramView.getTag();
		} 
		
		// The duration text is always hidden in this list.
		holder.timeView.setVisibility(View.GONE);
		String coverImageUrl = UrlHelper.getAlternateUrl(item);
		g_2.a().a(coverImageUrl, holder.coverImage, imageOptions);
		holder.titleView.setText(UrlHelper.getAlternateToken(item));
		// getAlternateCount must return a drawable resource id, since its result goes to
		// setImageResource.
		holder.badgeImage.setImageResource(UrlHelper.getAlternateCount(item));
		
		return paramView;
	}

}
