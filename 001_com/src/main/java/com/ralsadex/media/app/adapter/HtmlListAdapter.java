/*
 * Binds MediaItem entries to rows showing a thumbnail, a title, the author name and the creation
 * date. Title, description and author name are parsed as HTML, so markup renders and entities
 * decode. The title falls back to the description when the parsed title is blank, and setItems
 * swaps the list and redraws.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.MediaItem;

import java.util.List;

public class HtmlListAdapter extends BaseAdapter {

	private Context context;
	private List<MediaItem> items;
	private DisplayImageOptions imageOptions;

	public HtmlListAdapter(Context context,List<MediaItem> list){
		
		this.context = context;
		this.items = list;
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
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public void setItems(List<MediaItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HtmlViewHolder holder;
		// Child views are looked up only when a row is first inflated. Recycled rows reuse the
		// holder stored in their tag.
		if(convertView==null){
			convertView = View.inflate(context, R.layout.html_list_item, null);
			holder = new HtmlViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.head);
			holder.title = (TextView) convertView.findViewById(R.id.name);
			holder.content = (TextView) convertView.findViewById(R.id.derivation);
			holder.time = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		}else{
			holder = (HtmlViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(items.get(position).getVideoIcon(), holder.image, imageOptions);
		// Concatenating with the empty string turns the parsed Spanned into plain text, so the
		// blank test ignores markup. For example, a title of "<b> </b>" parses to a single space,
		// trims to empty, and the description is shown instead.
		String preTitle = "" + Html.fromHtml(items.get(position).getTitle());
		if (preTitle.trim() == null || "".equals(preTitle.trim())) {
			holder.title.setText(Html.fromHtml(items.get(position).getDesc()));
		} else {
			holder.title.setText(Html.fromHtml(items.get(position).getTitle()));
		}
		// The author name is parsed as HTML as well, and a null author throws here.
		holder.content.setText(Html.fromHtml(items.get(position).getAuthor().getName()));
		// The creation date is shown exactly as the entry provides it, with no formatting.
		holder.time.setText(items.get(position).getCreateDate());
		
		return convertView;
	}
}
