/*
 * Keeps the day picker of an IndustryDialog in step with its month picker. On each month change it
 * sets the day range to 1 through that month's length, using the year that YearPickerListener
 * stored in dialogMode.
 */
package com.ralsadex.media.app.widget;

import android.widget.EditText;

import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.widget.numberpicker.NumberPicker;
import com.ralsadex.media.app.widget.numberpicker.OnValueChangeListener;

class DayPickerListener implements OnValueChangeListener {
    final IndustryDialog dialog;

    DayPickerListener(IndustryDialog industrydialog) {
        this.dialog = industrydialog;
    }

    @Override
    public void onValueChange(NumberPicker numberpicker, int i, int j, EditText edittext) {
        boolean flag = false;
        // A year divisible by 4 counts as a leap year, so dialogMode 2024 gives 29 days for month
        // 2 and 2023 gives 28.
        if (this.dialog.dialogMode % 4 == 0) {
            flag = true;
        }
        LogUtil.log("TAG", (new StringBuilder()).append("newYear % 4---").append(this.dialog.dialogMode % 4)
            .append("---").append(flag).toString());
        if (j == 2 && flag) {
            this.dialog.dayPicker.setMaxValue(29);
            this.dialog.dayPicker.setMinValue(1);
        } else if (j == 2 && !flag) {
            this.dialog.dayPicker.setMaxValue(28);
            this.dialog.dayPicker.setMinValue(1);
        } else if (j == 1 || j == 3 || j == 5 || j == 7 || j == 8 || j == 10 || j == 12) {
            this.dialog.dayPicker.setMaxValue(31);
            this.dialog.dayPicker.setMinValue(1);
        } else if (j == 2 || j == 4 || j == 6 || j == 9 || j == 11) {
            this.dialog.dayPicker.setMaxValue(30);
            this.dialog.dayPicker.setMinValue(1);
        }
    }
}
