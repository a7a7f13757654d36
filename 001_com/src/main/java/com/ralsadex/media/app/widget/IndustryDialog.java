/*
 * Dialog with year, month and day pickers that reads and writes a date as text. The pickers exist
 * only after onCreate, so setDate does nothing before the dialog is created, and getDate needs it
 * created. Confirm runs the caller's listener before dismissing, so that listener can still read
 * getDate; cancel only dismisses.
 */
package com.ralsadex.media.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ralsadex.media.R;
import com.ralsadex.media.app.util.StringUtil;
import com.ralsadex.media.app.widget.numberpicker.NumberPicker;

public class IndustryDialog extends Dialog implements View.OnClickListener {
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    NumberPicker dayPicker;
    private View.OnClickListener confirmListener;

    private Context context;
    int dialogMode;

    public IndustryDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate and setContentView, because window features can't be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_date);
        getWindow().setBackgroundDrawableResource(R.drawable.border_dialog);
        yearPicker = (NumberPicker) findViewById(R.id.year);
        monthPicker = (NumberPicker) findViewById(R.id.month);
        dayPicker = (NumberPicker) findViewById(R.id.day);
        // Years run from 1000 to 2999 and start at 1999; months run from 1 to 12.
        yearPicker.setMaxValue(2999);
        yearPicker.setMinValue(1000);
        yearPicker.setValue(1999);
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        // Days start at a fixed 1 to 31 range; year and month changes go to listeners that receive
        // this dialog.
        dayPicker.setMaxValue(31);
        dayPicker.setMinValue(1);
        findViewById(R.id.date_confirm).setOnClickListener(this);
        findViewById(R.id.date_cancel).setOnClickListener(this);
        yearPicker.setOnValueChangedListener(new YearPickerListener(this));
        monthPicker.setOnValueChangedListener(new DayPickerListener(this));
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.date_cancel:
            dismiss();
            break;
        case R.id.date_confirm:
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismiss();
            break;

        }
    }

    /**
     * Pads month and day to two digits, e.g. year 2015, month 3, day 7 gives "2015-03-07".
     */
    public String getDate() {
        return String.format("%d-%02d-%02d", yearPicker.getValue(),
                monthPicker.getValue(), dayPicker.getValue());
    }

    /**
     * Expects the year-month-day form that getDate produces; returns early when StringUtil.isEmpty
     * reports the text empty.
     */
    public void setDate(String date) {
        if (StringUtil.isEmpty(date)) {
            return;
        }
        String[] s = date.split("-");
        int year = Integer.parseInt(s[0]);
        int month = Integer.parseInt(s[1]);
        int day = Integer.parseInt(s[2]);
        // Parsing happens first, but values are applied only once the pickers exist, that is after
        // onCreate.
        if(yearPicker==null||monthPicker==null||dayPicker==null){
        	return;
        }
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        dayPicker.setValue(day);
    }
}
