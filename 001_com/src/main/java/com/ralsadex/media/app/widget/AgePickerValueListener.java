package com.ralsadex.media.app.widget;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.ralsadex.media.app.widget.numberpicker.NumberPicker;
import com.ralsadex.media.app.widget.numberpicker.OnValueChangeListener;

/**
 * Shows the icon of the newly selected item to the left of the picker's text field.
 */
class AgePickerValueListener implements OnValueChangeListener {

	final AgePickerDialog dialog;

	AgePickerValueListener(AgePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal, EditText view) {
		// Every picker value needs an entry in drawableIcons, or dw is null here.
		Drawable dw = dialog.drawableIcons.get(newVal);
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set or the
		// icon has no size.
		dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
		// Gap of 20 px between the icon and the text.
		view.setCompoundDrawablePadding(20);
		view.setCompoundDrawables(dw, null, null, null);
	}

}
