/*
 * Supplies ViewPager pages for a banner carousel: each page is an ImageView inflated from a
 * layout, filled with an AdvItem picture and given a BannerClickListener that holds the raw pager
 * position. With more than one banner the pager is told there are Integer.MAX_VALUE pages, and
 * positions are folded back with a modulo, so swiping appears to loop.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.AdvItem;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

	private DisplayImageOptions options;
	List<AdvItem> banners;
	Context context;

	public BannerAdapter(Context context, List<AdvItem> list) {
		this.banners = list;
		this.context = context;
		if (options == null) {
			options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

	}

	// 多于一张时无限循环
	@Override
	public int getCount() {
		// Example: with 3 banners the count is Integer.MAX_VALUE and page 7 shows banner 7 % 3 =
		// 1. A null list or a single banner gives one page.
		return banners != null && banners.size() > 1 ? Integer.MAX_VALUE : 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the ImageView itself as the page key.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView view = (ImageView) View.inflate(context,R.layout.banner_widget, null);
		// An empty or null list leaves the image blank and also avoids a modulo by zero.
		if (banners != null && banners.size() != 0) {
			int index = position % banners.size();
			AdvItem item = banners.get(index);
			ImageLoader.getInstance().displayImage(item.getPic(), view, options);
		}

		// The listener gets the unreduced position and applies the modulo itself at click time.
		view.setOnClickListener(new BannerClickListener(this, position));
		((ViewPager) container).addView(view);
		return view;
	}

	public void setBanners(List<AdvItem> list) {
		if (this.banners == null)
			this.banners = new ArrayList<AdvItem>();

		this.banners = list;

		// Makes the pager ask for its count again, which switches between the single page and the
		// looping mode.
		notifyDataSetChanged();
	}
}
