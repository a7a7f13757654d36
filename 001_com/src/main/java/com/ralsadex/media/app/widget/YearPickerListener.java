/*
 * Stores the year picker's new value in the IndustryDialog's dialogMode, where DayPickerListener
 * reads it for the leap-year check; the day range itself is recomputed only on the next month
 * change.
 */
package com.ralsadex.media.app.widget;

import android.widget.EditText;

import com.ralsadex.media.app.widget.numberpicker.NumberPicker;
import com.ralsadex.media.app.widget.numberpicker.OnValueChangeListener;

class YearPickerListener implements OnValueChangeListener {
    final IndustryDialog dialog;

    YearPickerListener(IndustryDialog industrydialog) {
        this.dialog = industrydialog;
    }

    @Override
    public void onValueChange(NumberPicker numberpicker, int i, int j, EditText edittext) {
        this.dialog.dialogMode = j;
    }
}
