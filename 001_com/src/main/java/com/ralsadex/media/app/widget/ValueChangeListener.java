/*
 * When the picker value changes, puts the icon stored under the new value in the dialog's
 * drawables map to the left of the row's text field.
 */
package com.ralsadex.media.app.widget;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.ralsadex.media.app.widget.numberpicker.NumberPicker;
import com.ralsadex.media.app.widget.numberpicker.OnValueChangeListener;

class ValueChangeListener implements OnValueChangeListener {

	final NumberPickerDialog dialog;

	ValueChangeListener(NumberPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onValueChange(NumberPicker nPicker,
			int oldVal, int newVal, EditText view) {
		Drawable dw = dialog.drawables.get(newVal);
		// setCompoundDrawables needs explicit bounds, so they are set to the drawable's minimum
		// size.
		dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
		view.setCompoundDrawablePadding(20);
		view.setCompoundDrawables(dw, null, null, null);
	}

}
