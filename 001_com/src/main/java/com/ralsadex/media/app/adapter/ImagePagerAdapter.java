/*
 * Pages through a fixed list of prebuilt ImageViews. instantiateItem adds the view at a position
 * to the container and returns that view as the page key, and destroyItem removes it again.
 */
package com.ralsadex.media.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	private List<ImageView> images;
	
	public ImagePagerAdapter(List<ImageView> images){
		this.images = images;
	}
	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		
		// Comparing by identity works because each page key is the ImageView itself.
		return view == obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = images.get(position);
		container.addView(imageView);
		return imageView;
	}

}
