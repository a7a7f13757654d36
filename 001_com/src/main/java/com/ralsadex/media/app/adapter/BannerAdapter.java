package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bc;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.f_2;
import com.nostra13.universalimageloader.b.g_2;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.AdvItem;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends bc {

	private d_2 options;
	List<AdvItem> banners;
	Context context;

	public BannerAdapter(Context context, List<AdvItem> list) {
		this.banners = list;
		this.context = context;
		if (options == null) {
			options = new f_2().b(true).a(true)
					.a(Bitmap.Config.ALPHA_8).a();
		}

	}

	// 多于一张时无限循环
	@Override
	public int b() {
		return banners != null && banners.size() > 1 ? Integer.MAX_VALUE : 1;
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object a(View container, int position) {
		ImageView view = (ImageView) View.inflate(context,R.layout.banner_widget, null);
		if (banners != null && banners.size() != 0) {
			// Maps the virtual page to a banner, e.g. position 7 with 3 banners shows index 1.
			// With no banners the view is added without an image.
			int index = position % banners.size();
			AdvItem item = banners.get(index);
			g_2.a().a(item.getImageUrl(), view, options);
		}

		// The raw position is passed on, and the listener reduces it modulo the size itself.
		view.setOnClickListener(new BannerClickListener(this, position));
		((ViewPager) container).addView(view);
		return view;
	}

	public void setBanners(List<AdvItem> list) {
		if (this.banners == null)
			this.banners = new ArrayList<AdvItem>();

		// banners becomes the given list as is, and it may be null.
		this.banners = list;

		c();
	}
}
