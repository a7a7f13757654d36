/*
 * List adapter for an AreaItem list. Each row shows the item's title, and the isSelected flag
 * decides which of two views is visible: the icon for unselected rows, the check mark for selected
 * ones. Rows are recycled through a FlagViewHolder kept in the view tag.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsadex.media.R;
import com.ralsadex.media.app.h.AreaItem;

import java.util.List;

public class FlagListAdapter extends BaseAdapter {
	private Context context;
	private List<AreaItem> items;
	private LayoutInflater inflater;

	public FlagListAdapter(Context paramContext, List<AreaItem> paramList) {
		this.context = paramContext;
		this.items = paramList;
		this.inflater = LayoutInflater.from(this.context);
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
		FlagViewHolder holder;
		// A new row gets its FlagViewHolder stored as the tag, and a recycled row reads it back,
		// so the lookups run once per row view.
		if (paramView == null) {
			paramView = this.inflater.inflate(R.layout.flagitem, null);
			holder = new FlagViewHolder(paramView);
			paramView.setTag(holder);
		} else {
			holder = (FlagViewHolder) paramView.getTag();
		}
		AreaItem areaItem = items.get(position);
		// INVISIBLE, unlike GONE, keeps the hidden view's space in the layout. Both views are set
		// on every bind so a recycled row drops its old state.
		holder.iconView.setVisibility(areaItem.isSelected() ? View.INVISIBLE : View.VISIBLE);
		holder.checkView.setVisibility(areaItem.isSelected() ? View.VISIBLE : View.INVISIBLE);
		holder.titleView.setText(areaItem.getTitle());

		return paramView;
	}
}
