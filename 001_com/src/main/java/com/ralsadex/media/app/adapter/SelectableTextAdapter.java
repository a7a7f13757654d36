/*
 * Shows a list of strings as centered titles, with an icon visible only on the row at
 * selectedPosition. Titles longer than five characters are cut to five and followed by "...".
 * update replaces both the list and the selection, then refreshes.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.media.R;

import java.util.List;

public class SelectableTextAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;
	private int selectedPosition;

	public SelectableTextAdapter(Context context, List<String> items, int selectedPosition) {
		this.context = context;
		this.items = items;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// The list must be non-null.
		return this.items.size();
	}

	public void update(List<String> items, int selectedPosition){
		this.items = items;
		this.selectedPosition = selectedPosition;
		super.notifyDataSetChanged();
	}
	
	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed, so callers work with the row position and their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleIconHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.list_selectable_text_item, null);
			holder = new TitleIconHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			// Gravity is set once on creation, and recycled rows keep it.
			holder.titleView.setGravity(Gravity.CENTER);
			convertView.setTag(holder);
		} else {
			holder = (TitleIconHolder) convertView.getTag();
		}
		
		// Example: "ABCDEFG" shows as "ABCDE...", while a title of exactly five characters is
		// shown unchanged. The length counts UTF-16 units.
		if (items.get(position).length()>5) {
			holder.titleView.setText(items.get(position).subSequence(0, 5)+"...");
		}else{
			holder.titleView.setText(items.get(position));
		}
		
		// Both branches set visibility, because a recycled row may still show the icon from
		// another position.
		if (position == selectedPosition)
			holder.iconView.setVisibility(View.VISIBLE);
		else
			holder.iconView.setVisibility(View.GONE);
		return convertView;
	}
}
