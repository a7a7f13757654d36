package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.f_2;
import com.nostra13.universalimageloader.b.g_2;
import com.ralsadex.media.AttentionActivity;
import com.ralsadex.media.R;
import com.ralsadex.media.app.callback.AttentionCallback;
import com.ralsadex.media.app.bean.AttentionItem;
import com.ralsadex.media.app.net.UrlHelper;
import com.ralsadex.media.app.util.DensityUtil;

import java.util.List;

public class AttentionListAdapter extends BaseAdapter {

	private Context context;
	private AttentionActivity activity;
	private List<AttentionItem> users;
	private d_2 options;
	AttentionCallback parent;

	public AttentionListAdapter(AttentionActivity activity, Context context,
			List<AttentionItem> users, AttentionCallback parent) {
		this.activity = activity;
		this.context = context;
		this.users = users;
		this.parent = parent;
		if (options == null) {
			options = new f_2()
					.a(true).b(true).a(true)
					.b(R.drawable.default_gray)
					.c(R.drawable.default_gray)
					.a(R.drawable.default_gray)
					.a(Bitmap.Config.RGB_565).a();
		}
	}

	@Override
	public int getCount() {
		// A null list yields no rows, though getItem still expects a list.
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

		if (convertView == null) {
			convertView = DensityUtil.inflateLayout(R.layout.attention_list_item);
			holder = new ItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		String imageUrl = UrlHelper.getAlternateUrl(item);
		g_2.a().a(imageUrl, holder.leftImage, options);
		holder.leftTitle.setText(UrlHelper.getAlternateToken(item));
		holder.rightImage.setImageResource(UrlHelper.getAlternateCount(item));
		// A new listener on every bind, so a recycled row reports its current position and not the
		// one it was first inflated for.
		holder.rightTitle.setOnClickListener(new ItemClickListener(this, position));

		return convertView;
	}
}
