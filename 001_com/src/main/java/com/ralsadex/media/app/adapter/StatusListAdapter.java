/*
 * Lists LiveItem entries. Each row shows the live cover image, the author name, the description,
 * an online or offline status icon and a TCPay badge. Rows are inflated once and reused through a
 * StatusViewHolder in the view tag, and every bind resets the icon and the badge so a recycled row
 * keeps nothing from its earlier entry. setItems swaps the list by reference and redraws.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.LiveItem;

import java.util.List;

public class StatusListAdapter extends BaseAdapter {

	private Context context;
	private List<LiveItem> items;
	private DisplayImageOptions imageOptions;

	public StatusListAdapter(Context context,List<LiveItem> list){
		
		this.context = context;
		this.items = list;
		// One options object serves all rows. The same placeholder covers loading, a missing URI
		// and failure, and RGB_565 uses 2 bytes per pixel.
		imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.cacheInMemory(true)
		.showImageForEmptyUri(R.drawable.home_picture_a)
		.showImageOnFail(R.drawable.home_picture_a)
		.showImageOnLoading(R.drawable.home_picture_a)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	@Override
	public int getCount() {
		// The list must be non-null, because neither the constructor nor setItems replaces a null
		// list.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values, so callers must read entries from their own
		// copy of the list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public void setItems(List<LiveItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatusViewHolder holder;
		// Only a null convertView is inflated. A recycled view must carry a StatusViewHolder in
		// its tag.
		if(convertView==null){
			holder = new StatusViewHolder(this);
			convertView = View.inflate(context, R.layout.status_list_item, null);
			
			holder.image = (ImageView) convertView.findViewById(R.id.head);
			holder.badge = (TextView) convertView.findViewById(R.id.ui_img_icon);
			holder.title = (TextView) convertView.findViewById(R.id.name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.onLineNum);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.isOnLine);
			convertView.setTag(holder);
		}else{
			holder = (StatusViewHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(items.get(position).getLiveIcon(), holder.image, imageOptions);
		
		LiveItem item = items.get(position);
		// The anchor name is parsed as HTML, so markup is rendered and entities are decoded.
		// getAuthor must not return null.
		holder.title.setText(Html.fromHtml(items.get(position).getAuthor().getName()));
		// The description is shown as plain text, unlike the HTML-parsed name.
		holder.subtitle.setText(items.get(position).getDesc());
		// Only the exact strings ONLINE and OFFLINE pick an icon. Anything else, null included,
		// clears the icon so a recycled row does not show a stale one.
		String status = items.get(position).getStatus();
		if("ONLINE".equals(status)){
			holder.statusIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.online));
		}else if("OFFLINE".equals(status)){
			holder.statusIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.offline));
		}else{
			holder.statusIcon.setImageBitmap(null);
		}
		// Calling equals on the literal means a null mark simply hides the badge.
		if("TCPay".equals(items.get(position).getMark())){
			holder.badge.setVisibility(View.VISIBLE);
		}else{
			holder.badge.setVisibility(View.GONE);
		}

		return convertView;
	}
}
