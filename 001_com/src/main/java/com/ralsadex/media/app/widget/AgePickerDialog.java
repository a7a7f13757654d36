/*
 * Shows a dialog with a wheel-style NumberPicker listing the names from AreaRegistry's area map,
 * each paired with an icon, and reports the choice through the listener given to the constructor.
 * onCreate sets up the window first. initViews then fills the item array and icon maps and wires
 * the two buttons, and configurePicker hands those to the picker; the order matters because the
 * picker and items stay null until initViews runs. Picker values are 1-based, so value v names
 * items[v - 1]. The confirm listener runs before dismiss, so it can read the pick through
 * getSelectedName or getSelectedValue.
 */
package com.ralsadex.media.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import com.ralsadex.media.R;
import com.ralsadex.media.app.util.AreaRegistry;
import com.ralsadex.media.app.widget.numberpicker.NumberPicker;

public class AgePickerDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Static, so it is shared by every instance: the dialog whose initViews ran last sets the
	 * upper bound that selectItem checks for all of them.
	 */
	private static int itemCount = 1;
	private NumberPicker picker;
	private Context context;

    private String[] items;
    private int totalItems;

    private android.view.View.OnClickListener clickListener;
	private SparseArray<Bitmap> bitmapIcons;
	SparseArray<Drawable> drawableIcons;

    public AgePickerDialog(Context context, android.view.View.OnClickListener onclicklistener) {
        super(context);
        this.context = context;
        clickListener = onclicklistener;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView; Android throws if it is
		// requested after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.age_picker_dialog);

        getWindow().setBackgroundDrawableResource(R.drawable.chose_bg);
		initViews();
	
		configurePicker();
	}
	
	private void initViews() {
		picker = (NumberPicker) findViewById(R.id.np1);

        // Area names are read under keys 1 to size, so a map of 12 entries puts key 1 in items[0]
        // through key 12 in items[11].
        totalItems = AreaRegistry.getAreaMap().size();
        items = new String[totalItems];

        for (int i = 0 ; i < totalItems ; i++) {
        	items[i] = (String) AreaRegistry.getAreaMap().get(i + 1);
        }

		itemCount = items.length;

		bitmapIcons = new SparseArray<Bitmap>();
		// Icons are keyed 1 to 12 to line up with the picker's 1-based values.
		bitmapIcons.put(1, loadBitmap(R.drawable.icon_shuiping_normal));
		bitmapIcons.put(2, loadBitmap(R.drawable.icon_shuangyu_normal));
		bitmapIcons.put(3, loadBitmap(R.drawable.icon_baiyang_normal));
		bitmapIcons.put(4, loadBitmap(R.drawable.icon_jinniu_normal));
		bitmapIcons.put(5, loadBitmap(R.drawable.icon_shuangzi_normal));
		bitmapIcons.put(6, loadBitmap(R.drawable.icon_juxie_normal));
		bitmapIcons.put(7, loadBitmap(R.drawable.icon_sz_normal));
		bitmapIcons.put(8, loadBitmap(R.drawable.icon_cn_normal));
		bitmapIcons.put(9, loadBitmap(R.drawable.icon_tiancheng_normal));
		bitmapIcons.put(10, loadBitmap(R.drawable.icon_tianxie_normal));
		bitmapIcons.put(11, loadBitmap(R.drawable.icon_sheshou_normal));
		bitmapIcons.put(12, loadBitmap(R.drawable.icon_mojie_normal));

		drawableIcons = new SparseArray<Drawable>();
		drawableIcons.put(1, loadDrawable(R.drawable.icon_shuiping_choose));
		drawableIcons.put(2, loadDrawable(R.drawable.icon_shuangyu_choose));
		drawableIcons.put(3, loadDrawable(R.drawable.icon_baiyang_choose));
		drawableIcons.put(4, loadDrawable(R.drawable.icon_jinniu_choose));
		drawableIcons.put(5, loadDrawable(R.drawable.icon_shuangzi_choose));
		drawableIcons.put(6, loadDrawable(R.drawable.icon_juxie_choose));
		drawableIcons.put(7, loadDrawable(R.drawable.icon_sz_choose));
		drawableIcons.put(8, loadDrawable(R.drawable.icon_cn_choose));
		drawableIcons.put(9, loadDrawable(R.drawable.icon_tiancheng_choose));
		drawableIcons.put(10, loadDrawable(R.drawable.icon_tianxie_choose));
		drawableIcons.put(11, loadDrawable(R.drawable.icon_sheshou_choose));
		drawableIcons.put(12, loadDrawable(R.drawable.icon_mojie_choose));

		(this.findViewById(R.id.dialog_cancel)).setOnClickListener(this);
		(this.findViewById(R.id.dialog_confirm)).setOnClickListener(this);

	}

	private Bitmap loadBitmap(int resId) {
		return BitmapFactory.decodeResource(this.getContext().getResources(), resId);
	}
	private Drawable loadDrawable(int resId) {
		return getContext().getResources().getDrawable(resId);
	}
	
	/**
	* Configures number picker
	*/
	private void configurePicker() {
		picker.setItems(items, this.bitmapIcons);
		// Range is 1..itemCount; with 12 areas the values run 1 to 12, and getSelectedName maps
		// each one back with index - 1.
		picker.setMinValue(1);
		picker.setMaxValue(itemCount);

		picker.setOnValueChangedListener(new AgePickerValueListener(this));
		picker.setSelectorMode(2, true);

	}

	/**
	 * Values outside 1..itemCount are ignored. Before onCreate has run the picker is null, so the
	 * call does nothing.
	 */
	public void selectItem(int value) {
		if (value < 1 || value > itemCount) {
			return;
		}
		if (null != picker) {
			picker.setValue(value);
		}
	}


	@Override
	public void show() {
		super.show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The listener sees the confirm view first, and the dialog is dismissed afterwards; cancel
		// only dismisses and never calls the listener.
		case R.id.dialog_confirm:
			if (clickListener != null) {
				clickListener.onClick(v);
			}
			this.dismiss();
			break;
		case R.id.dialog_cancel:
			this.dismiss();
			break;
		}
	}
	
	public String getSelectedName() {
		int index = picker.getValue();
		// Keeps the text before the first fullwidth opening parenthesis (U+FF08), so a bracketed
		// suffix is dropped; a name without one is returned whole.
		return items[index - 1].split("\uff08")[0];
	}

	public String getSelectedValue() {
		// Returns the 1-based picker value as text, e.g. the third item gives "3".
		int index = picker.getValue();
		return String.valueOf(index);
	}
}
