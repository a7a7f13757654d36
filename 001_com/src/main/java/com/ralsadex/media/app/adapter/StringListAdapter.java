/*
 * Shows a list of strings, each row with its text and a delete icon. A click on the icon reports
 * the row position to the OnItemActionListener given through setItemListener.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.media.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;
	/**
	 * Package-private so StringItemClickListener can read it. It stays null until setItemListener
	 * runs.
	 */
	OnItemActionListener itemListener;

	public StringListAdapter(Context context,List<String> list){
		
		this.context = context;
		this.items = list;
	}
	@Override
	public int getCount() {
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
	
	public void setItems(List<String> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A fresh row is inflated on every call and convertView is ignored, so each row gets a new
		// click listener bound to its current position.
		View view = View.inflate(context, R.layout.string_list_item, null);
		
		TextView content = (TextView) view.findViewById(R.id.word);
		ImageView delete = (ImageView) view.findViewById(R.id.delete);
		content.setText(items.get(position));
		delete.setOnClickListener(new StringItemClickListener(this, position));
		return view;
	}
	public void setItemListener(OnItemActionListener l){
		itemListener = l;
	}
}
