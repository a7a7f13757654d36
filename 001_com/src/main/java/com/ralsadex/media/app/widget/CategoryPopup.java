/*
 * Shows a 120 dp wide dropdown list of strings in a PopupWindow placed under a view and centered
 * on a label. showAt must run first, since it stores the label TextView that setLabel writes into
 * when DropdownItemClickListener handles a pick. That click handler also calls the listener given
 * to setListener, so the listener must be set before any item is tapped.
 */
package com.ralsadex.media.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsadex.media.R;
import com.ralsadex.media.app.adapter.SelectableTextAdapter;
import com.ralsadex.media.app.util.DensityUtil;

import java.util.List;

public class CategoryPopup extends PopupWindow{
	
	OnCategorySelectedListener listener;
	private Activity activity;
	private TextView textView;
	
	public CategoryPopup(Activity context, final List<String> datas) {
		this.activity = context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.category_popup, null);
		setContentView(contentView);
		setWidth(DensityUtil.dipToPx(120));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ListView dropdownList = (ListView)contentView.findViewById(R.id.listView);
		SelectableTextAdapter adapter = new SelectableTextAdapter(context, datas, 0);
		dropdownList.setAdapter(adapter);
		dropdownList.setOnItemClickListener(new DropdownItemClickListener(this, datas, adapter));
	}
	
	public void showAt(View view, TextView target){
		this.textView = target;
		int[] location = new int[2];
		target.getLocationOnScreen(location);
        int[] parentLocation = new int[2];
        view.getLocationOnScreen(parentLocation);
        // X centers the popup on the target: a target at 200 px that is 100 px wide, with a 300 px
        // popup, gives 200 + 50 - 150 = 100. Y is the on-screen bottom edge of view.
        showAtLocation(this.activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, location[0] + target.getWidth()/2 - getWidth() / 2, parentLocation[1] + view.getHeight());
	}
	
	public void setLabel(String label){
		// Labels over five characters are cut to five plus "...", so "Documentary" shows as
		// "Docum...".
		if (label.length() > 5) {
			this.textView.setText(label.subSequence(0, 5) + "...");
		} else {
			this.textView.setText(label);
		}
	}
	
	public void setListener(OnCategorySelectedListener listener){
		this.listener = listener;
	}
}
