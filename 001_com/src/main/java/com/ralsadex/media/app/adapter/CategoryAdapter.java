/*
 * List adapter for a category strip in which a Category's isLoggedIn flag marks the selected
 * entry. A selected entry gets a highlight title color and a visible arrow whose width grows with
 * the title length. selectItem clears the flag on every item, sets it on one, styles the tapped
 * row at once and asks for a full redraw.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.media.R;
import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private List<Category> items;

	public CategoryAdapter(Context context, List<Category> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items == null ? null : (Category) this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View paramView, ViewGroup paramViewGroup) {
		// A fresh row is inflated on every call and the recycled paramView is ignored, so the
		// holder is never stored as a tag or reused.
		View localView = View.inflate(this.context, R.layout.channelitem, null);
		TitleIconHolder localViewHolder = new TitleIconHolder();
		localViewHolder.iconView = ((ImageView) localView.findViewById(R.id.channelarrow));
		localViewHolder.titleView = ((TextView) localView.findViewById(R.id.channeltitle));
		localViewHolder.titleView.setText(this.items.get(position).getUserId());
		updateSelectionStyle(localViewHolder.titleView, localViewHolder.iconView, this.items.get(position).isLoggedIn());
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) localViewHolder.iconView.getLayoutParams();
		// Arrow width is the title's character count times the paddingRightOffset dimension: a
		// 4-character title with a 10px dimension gives a 40px arrow.
		localLayoutParams.width = (this.items.get(position).getUserId().length() * DensityUtil.getDimensionPixelSize(R.dimen.paddingRightOffset));
		localViewHolder.iconView.setLayoutParams(localLayoutParams);
		return localView;
	}

	/**
	 * Selected rows get selectedcolor text and a VISIBLE arrow. Others get normalcolor text and a
	 * GONE arrow, which frees its space.
	 */
	private void updateSelectionStyle(TextView textView, ImageView imageView, boolean selected) {
		if (selected) {
			textView.setTextColor(DensityUtil.getColor(R.color.selectedcolor));
			imageView.setVisibility(View.VISIBLE);
		} else {
			textView.setTextColor(DensityUtil.getColor(R.color.normalcolor));
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * contentView is the tapped row and is styled before the redraw so the change shows at once.
	 * selectedPosition must be in range, because get runs only after every flag has already been
	 * cleared.
	 */
	public void selectItem(View contentView, int selectedPosition) {
		for (Category category : this.items) {
			category.setLoggedIn(false);
		}
		TextView titleText = (TextView) contentView.findViewById(R.id.channeltitle);
		ImageView arrowImage = (ImageView) contentView.findViewById(R.id.channelarrow);
		updateSelectionStyle(titleText, arrowImage, true);
		this.items.get(selectedPosition).setLoggedIn(true);
		
		notifyDataSetChanged();
	}

	public void setItems(List<Category> items) {
		if (this.items == null) {
			this.items = new ArrayList<Category>();
		}
		this.items = items;
		notifyDataSetChanged();
	}
}
