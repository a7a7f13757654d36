/*
 * Lists ranked users from one of two sources chosen at construction: UserInfo entries when
 * usePrimary is set, and LiveItem entries read through their author otherwise. Each row shows a
 * rank label, a name shortened by setEllipsizedText, an avatar from the shared ImageLoader and,
 * for LiveItem rows only, an online badge. The chosen list alone decides getCount and getView, and
 * the other list is never read.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.entity.UserInfo;

import java.util.List;

public class DualSourceAdapter extends BaseAdapter {

	private Context context;
	private List<UserInfo> primaryItems;
	private List<LiveItem> secondaryItems;
	private DisplayImageOptions imageOptions;
	/**
	 * Fixed for the adapter's lifetime, since no method changes it after the constructor.
	 */
	private boolean usePrimary;

	public DualSourceAdapter(Context context,boolean flag,List<UserInfo> primaryItems,List<LiveItem> secondaryItems){
		
		this.context = context;
		this.usePrimary = flag;
		this.primaryItems = primaryItems;
		this.secondaryItems = secondaryItems;
		
		if(imageOptions==null){
			imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.cacheInMemory(true)
			.showImageForEmptyUri(R.drawable.video_head)
			.showImageOnFail(R.drawable.video_head)
			.showImageOnLoading(R.drawable.video_head)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		}
	}
	@Override
	public int getCount() {
		return usePrimary ? primaryItems.size():secondaryItems.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values, so callers cannot get an entry back through
		// this adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private void setEllipsizedText(String str,TextView textView){
		// Strings longer than 10 characters become their first 7 characters plus three dots. A
		// 12-character name shows as 7 characters and "...", 10 in total, while a name of exactly
		// 10 stays whole. A null string throws here.
		if(str.length()>10){
			textView.setText(str.subSequence(0, 7)+"...");
		}else{
			textView.setText(str);
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DualSourceViewHolder holder = null;
		// Only a null convertView is inflated. Any other convertView must carry a
		// DualSourceViewHolder in its tag.
		if(convertView==null){
			holder = new DualSourceViewHolder(this); 
			convertView = View.inflate(context, R.layout.dual_source_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.list_num);
			holder.image = (ImageView) convertView.findViewById(R.id.head);
			holder.subtitle = (TextView) convertView.findViewById(R.id.name);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.online);
			convertView.setTag(holder);
		}else{
			holder = (DualSourceViewHolder) convertView.getTag();
		}
		
		if(usePrimary){
			/* check string length*/
			setEllipsizedText(primaryItems.get(position).nickname, holder.subtitle);
			ImageLoader.getInstance().displayImage(primaryItems.get(position).userLogoUrl, holder.image, imageOptions);
			// Primary rows never show the online badge.
			holder.badgeImage.setVisibility(View.GONE);
		}else{
			setEllipsizedText(secondaryItems.get(position).getAuthor().getName(), holder.subtitle);
			ImageLoader.getInstance().displayImage(secondaryItems.get(position).getAuthor().getIcon(), holder.image, imageOptions);
			// The badge shows only for the exact status ONLINE. Null or any other value hides it,
			// because equals is called on the literal.
			holder.badgeImage.setVisibility("ONLINE".equals(secondaryItems.get(position).getStatus()) ? View.VISIBLE : View.GONE);
		}
		
		// Rank labels are offset by 4: position 0 shows NO.4 and position 2 shows NO.6.
		holder.title.setText("NO." + ( position + 4 ));

		return convertView;
	}
}
