/*
 * An EditText whose right compound drawable acts as a clear button that empties the text when
 * tapped. The button only works once setCustomIcon has run, because that call sets up the icon and
 * registers this view as its own focus listener and text watcher. After that, focus changes and
 * text edits show the icon only while the field is focused and not empty.
 */
package com.ralsadex.media.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {

    /**
     * Kept separately from the compound drawables, because hiding the icon sets the right drawable
     * to null and this field is how it is shown again.
     */
    private Drawable clearIcon;

    private Drawable customIcon;

    /**
     * Mirrors focus so that onTextChanged shows the icon only while the field is focused.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the standard EditText look when no
        // style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 当需要自定义clear icon的时候调用这个方法
     */
    public void setCustomIcon(Drawable icon) {
        customIcon = icon;
        initClearIcon();
    }

    /**
     * A right drawable set in layout wins over the custom icon; at least one of them must be
     * non-null, or setBounds has no icon to call.
     */
    private void initClearIcon() {
        // 默认是拿右边设置的图标
        clearIcon = getCompoundDrawables()[2];
        // 如果右边没有设置，就是用自定义的
        if (clearIcon == null) {
            clearIcon = customIcon;
        }
        // Bounds are required because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws each drawable at whatever bounds it already has.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // Hit area spans from the icon's left edge to the start of the right padding; for
                // width 300, paddingRight 10, icon 40 and no drawable padding, x must lie between
                // 250 and 290.
                boolean tappedX = ((int) event.getX() > (getWidth() - getTotalPaddingRight())) && ((int) event.getX() < (getWidth() - getPaddingRight()));

                if (tappedX) {
                    // The icon is vertically centred: height 100 and icon height 40 give offset
                    // 30, so y must lie between 30 and 70, exclusive.
                    int offsetY = (getHeight() - getCompoundDrawables()[2].getBounds().height()) / 2;
                    int y = (int) event.getY();
                    boolean taped = y > offsetY && y < getCompoundDrawables()[2].getBounds().height()
                            + offsetY;
                    if (taped) {
                        setText("");
                    }
                }
            }
        }
        // The event always goes to super, so cursor placement and focus still happen after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        // A null right drawable hides the icon, while the left, top and bottom drawables are
        // passed back unchanged.
        Drawable icon = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], icon, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
            int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
