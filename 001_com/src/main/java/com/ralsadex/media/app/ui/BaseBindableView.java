/*
 * Base for RelativeLayout views that build their children in onResult and receive data through
 * onEvent. Each constructor calls onResult(null, 0, null) right after super, so subclasses inflate
 * and cache their children during construction.
 */
package com.ralsadex.media.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsadex.media.app.listener.ResultListener;

public abstract class BaseBindableView extends RelativeLayout implements ResultListener {

    protected View contentView;

    public BaseBindableView(Context context) {
        super(context);
        // This runs before the subclass's field initializers, so a field set in onResult must have
        // no initializer or it would be overwritten.
        onResult(null, 0, null);
    }

    public BaseBindableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onResult(null, 0, null);
    }

    public BaseBindableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onResult(null, 0, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEvent(String action, int result, Object param) {
        // To be overridden when binding data
    }

}
