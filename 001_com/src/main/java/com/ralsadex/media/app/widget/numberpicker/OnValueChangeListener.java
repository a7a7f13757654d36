package com.ralsadex.media.app.widget.numberpicker;

import android.widget.EditText;

/**
 * Told when a {@link NumberPicker}'s value changes; view is the picker's text field.
 */
public interface OnValueChangeListener {

    void onValueChange(NumberPicker picker, int oldVal, int newVal, EditText view);
}
