/*
 * Shows a titleless dialog whose number picker lists the area names from AreaRegistry, each paired
 * with an icon. Picker, labels and icon maps are built only in onCreate, so the selection methods
 * depend on it having run. Values are 1-based: value n shows label n-1, and the drawable under key
 * n on change. OK notifies the caller's listener, then dismisses; cancel only dismisses.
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

public class NumberPickerDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private View.OnClickListener clickListener;

	SparseArray<Drawable> drawables;

	private NumberPicker picker;
	/**
	 * Because this field is static, every instance shares one bound, which holds the last loaded
	 * count. It starts at 1 before any dialog is built.
	 */
	private static int maxValue = 1;
	private int itemCount;
	private String[] labels;
	private SparseArray<Bitmap> bitmaps;
	
	public NumberPickerDialog(Context context, View.OnClickListener clickListener) {
		super(context);
		this.context = context;
		this.clickListener = clickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before the content view is set, which is why this
		// call comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discovery_header);
		getWindow().setBackgroundDrawableResource(R.drawable.btn_exitloding_bg);

		initViews();

		setupPicker();
	}

	private void initViews() {
		picker = (NumberPicker) findViewById(R.id.picker);
		
		itemCount = AreaRegistry.getAreaMap().size();
		labels = new String[itemCount];
		
		for(int i =0; i< itemCount; i++){
		// AreaRegistry keys are read as 1-based, so labels[0] holds the entry for key 1.
		labels[i] = AreaRegistry.getAreaMap().get(i+1);
		}
		maxValue = labels.length;
		
		

		// 初始化图片
		bitmaps = new SparseArray<Bitmap>();
		// Keys are picker values from 1 to 12, matching the 1-based labels.
		bitmaps.put(1, loadBitmap(R.drawable.icon_arrow_press));
		bitmaps.put(2, loadBitmap(R.drawable.ic_play));
		bitmaps.put(3, loadBitmap(R.drawable.ic_emoji_recent_light_activated));
		bitmaps.put(4, loadBitmap(R.drawable.ic_emoji_symbols_light_normal));
		bitmaps.put(5, loadBitmap(R.drawable.ic_play_pressed_w));
		bitmaps.put(6, loadBitmap(R.drawable.ic_forward_pressed_w));
		bitmaps.put(7, loadBitmap(R.drawable.icon_baiyang_normal));
		bitmaps.put(8, loadBitmap(R.drawable.ic_emoji_symbols_light));
		bitmaps.put(9, loadBitmap(R.drawable.icon_cn_normal));
		bitmaps.put(10, loadBitmap(R.drawable.icon_jinniu_normal));
		bitmaps.put(11, loadBitmap(R.drawable.ic_pause_normal_w));
		bitmaps.put(12, loadBitmap(R.drawable.ic_locked));
		
		// 初始化图片
		drawables = new SparseArray<Drawable>();
		// A second set, keyed the same way. ValueChangeListener reads this map, not the bitmaps,
		// for the selected row.
		drawables.put(1, loadDrawable(R.drawable.icon_arrow_normal));
		drawables.put(2, loadDrawable(R.drawable.ic_pause_pressed_w));
		drawables.put(3, loadDrawable(R.drawable.ic_emoji_recent_light));
		drawables.put(4, loadDrawable(R.drawable.ic_emoji_symbols_light_activated));
		drawables.put(5, loadDrawable(R.drawable.ic_play_normal_w));
		drawables.put(6, loadDrawable(R.drawable.ic_forward_normal_w));
		drawables.put(7, loadDrawable(R.drawable.icon_baiyang_choose));
		drawables.put(8, loadDrawable(R.drawable.ic_emoji_recent_light_normal));
		drawables.put(9, loadDrawable(R.drawable.icon_cn_choose));
		drawables.put(10, loadDrawable(R.drawable.icon_jinniu_choose));
		drawables.put(11, loadDrawable(R.drawable.ic_pause));
		drawables.put(12, loadDrawable(R.drawable.ic_lock));
		
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	private Bitmap loadBitmap(int image) {
		return BitmapFactory.decodeResource(getContext().getResources(), image);
	}

	private Drawable loadDrawable(int imgId) {
		return getContext().getResources().getDrawable(imgId);
	}

	private void setupPicker() {
		picker.setItems(labels, bitmaps);
		// The range 1..maxValue matches the 1-based labels, e.g. five areas give values 1 to 5.
		picker.setMinValue(1);
		picker.setMaxValue(maxValue);

		// 选中item数字监听器
		picker.setOnValueChangedListener(new ValueChangeListener(this));
		
		picker.setSelectorMode(2, true);
	}

	public void selectValue(int value) {
		// Values outside 1..maxValue are ignored. Before onCreate, picker is null, so the call has
		// no effect.
		if (value < 1 || value > maxValue) {
			return;
		}

		if (picker != null) {
			picker.setValue(value);
		}
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_ok:
			if (clickListener != null) {
				clickListener.onClick(view);
			}
			dismiss();
			break;
		case R.id.btn_cancel:
			dismiss();
			break;
		}
	}

	public String getSelectedLabel() {
		int value = picker.getValue();
		// Keeps only the text before the first full-width opening parenthesis, e.g. "北京（1）"
		// returns "北京". A label without one is returned whole.
		String[] texts = labels[value - 1].split("（");
		return texts[0];
	}
	
	public String getSelectedValue() {
		// Returns the 1-based picker value as text, not the label.
		return String.valueOf(picker.getValue());
	}

}
