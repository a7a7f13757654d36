/*
 * Adapts ListEntry items for a ListView. Each row view is built by
 * ViewHolderFactory.createItemView from the entry's view type and bound by sending it
 * ACTION_SET_VALUE with the position and the entry. getViewTypeCount reports the four codes in
 * CategoryConstants, so the ListView keeps a separate recycle pool for each type.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralsadex.media.app.device.ListEntry;
import com.ralsadex.media.app.ui.BaseBindableView;

import java.util.ArrayList;
import java.util.List;

public class SectionListAdapter extends BaseAdapter implements CategoryConstants {
	private List<? extends ListEntry> items;
	private Context context;

	public SectionListAdapter(Context paramContext) {
		this.context = paramContext;
		this.items = new ArrayList();
	}

	/**
	 * A null argument changes nothing and returns false. Any other list is kept by reference and
	 * triggers a refresh.
	 */
	public boolean setItems(List<? extends ListEntry> items) {
		boolean flag = false;
		if (items == null) {
			flag = false;
			return flag;
		}

		if (this.items != items) {
			this.items = items;
		}

		this.notifyDataSetChanged();
		return true;
	}

	@Override
	public int getCount() {
		return this.items.size();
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
	public int getItemViewType(int position) {
		// Each code must lie between 0 and 3, below getViewTypeCount, because the ListView indexes
		// its recycle pools with it.
		return ((ListEntry) this.items.get(position)).getViewType();
	}

	@Override
	public int getViewTypeCount() {
		return viewTypes.length;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ListEntry localListEntry = (ListEntry) items.get(position);
		int viewType = localListEntry.getViewType();
		if (view == null) {
			view = ViewHolderFactory.createItemView(context,viewType);
			// The view is stored as its own tag, so the instanceof test below finds the
			// BaseBindableView to bind.
			view.setTag(view);
		}

		// The view stays null when the factory has no view for the type, and that null is
		// returned.
		if (view != null) {
			Object viewObj = view.getTag();
			if (viewObj instanceof BaseBindableView) {
				BaseBindableView baseView = (BaseBindableView) viewObj;
				baseView.onEvent("ACTION_SET_VALUE", position, localListEntry);
			}
		}

		return view;
	}
}
