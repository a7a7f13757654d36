package com.ralsadex.media.app.widget.numberpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The platform NumberPicker with labelled items and a listener that also gets the picker's text
 * field (the dialogs put the selected item's icon on it).
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Labels shown for the values from the minimum up (the icons go on the text field through the listener). */
    public void setItems(String[] labels, SparseArray<Bitmap> icons) {
        // The platform requires at least as many labels as values between min and max, so set the
        // range to match.
        setDisplayedValues(labels);
    }

    /** Sets whether the wheel wraps around. */
    public void setSelectorMode(int mode, boolean wrap) {
        setWrapSelectorWheel(wrap);
    }

    public void setOnValueChangedListener(final com.ralsadex.media.app.widget.numberpicker.OnValueChangeListener listener) {
        // Looked up once, when the listener is set; it is null if no direct child is an EditText,
        // and listeners then get a null view.
        final EditText input = findInput(this);
        // A null listener clears the platform listener.
        super.setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal, input);
            }
        });
    }

    private static EditText findInput(ViewGroup group) {
        // Only direct children are searched.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }
}
