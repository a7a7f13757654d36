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

import com.ralsadex.media.app.util.AreaRegistry;
import com.ralsadex.media.app.widget.numberpicker.NumberPicker;

/**
 * Picker of AreaRegistry names shown with icons. One button forwards its click to the listener and
 * then dismisses; the other only dismisses.
 */
public class AgePickerDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Static, so every instance shares it. It holds the count from the most recently initialised
	 * dialog, and selectItem bounds-checks against it.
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
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(2130903109);

        getWindow().setBackgroundDrawableResource(2130837570);
		initViews();
	
		configurePicker();
	}
	
	private void initViews() {
		picker = (NumberPicker) findViewById(2131296531);

        totalItems = AreaRegistry.getAreaMap().size();
        items = new String[totalItems];

        // Keys are read as 1..size, so the registry must be keyed contiguously from 1. items[0]
        // holds key 1, and a gap leaves a null entry.
        for (int i = 0 ; i < totalItems ; i++) {
        	items[i] = (String) AreaRegistry.getAreaMap().get(i + 1);
        }

		itemCount = items.length;

		// Keys 1 to 12 line up with picker values. Values above 12 have no icon entry.
		bitmapIcons = new SparseArray<Bitmap>();
		bitmapIcons.put(1, loadBitmap(2130839307));
		bitmapIcons.put(2, loadBitmap(2130839303));
		bitmapIcons.put(3, loadBitmap(2130839289));
		bitmapIcons.put(4, loadBitmap(2130839293));
		bitmapIcons.put(5, loadBitmap(2130839305));
		bitmapIcons.put(6, loadBitmap(2130839295));
		bitmapIcons.put(7, loadBitmap(2130839309));
		bitmapIcons.put(8, loadBitmap(2130839291));
		bitmapIcons.put(9, loadBitmap(2130839311));
		bitmapIcons.put(10, loadBitmap(2130839313));
		bitmapIcons.put(11, loadBitmap(2130839301));
		bitmapIcons.put(12, loadBitmap(2130839299));

		drawableIcons = new SparseArray<Drawable>();
		drawableIcons.put(1, loadDrawable(2130839306));
		drawableIcons.put(2, loadDrawable(2130839302));
		drawableIcons.put(3, loadDrawable(2130839288));
		drawableIcons.put(4, loadDrawable(2130839292));
		drawableIcons.put(5, loadDrawable(2130839304));
		drawableIcons.put(6, loadDrawable(2130839294));
		drawableIcons.put(7, loadDrawable(2130839308));
		drawableIcons.put(8, loadDrawable(2130839290));
		drawableIcons.put(9, loadDrawable(2130839310));
		drawableIcons.put(10, loadDrawable(2130839312));
		drawableIcons.put(11, loadDrawable(2130839300));
		drawableIcons.put(12, loadDrawable(2130839298));

		(this.findViewById(2131296536)).setOnClickListener(this);
		(this.findViewById(2131296537)).setOnClickListener(this);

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
		// Picker values are 1-based to match the registry keys, and getSelectedName subtracts 1 to
		// index items.
		picker.setMinValue(1);
		picker.setMaxValue(itemCount);

		picker.setOnValueChangedListener(new AgePickerValueListener(this));
		picker.setSelectorMode(2, true);

	}

	/**
	 * Values outside 1..itemCount are ignored. Before onCreate, picker is null and the call does
	 * nothing.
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
		// The listener runs before dismiss.
		case 2131296537:
			if (clickListener != null) {
				clickListener.onClick(v);
			}
			this.dismiss();
			break;
		case 2131296536:
			this.dismiss();
			break;
		}
	}
	
	public String getSelectedName() {
		int index = picker.getValue();
		// Keeps the text before the first fullwidth left parenthesis U+FF08, e.g. "A（B）" becomes
		// "A". A name without one is returned whole.
		return items[index - 1].split("\uff08")[0];
	}

	/**
	 * The 1-based picker value, which is also the AreaRegistry key.
	 */
	public String getSelectedValue() {
		int index = picker.getValue();
		return String.valueOf(index);
	}
}
