/*
 * Base RecyclerView holder that keeps its item view and a Context for subclasses. onResult and
 * onEvent do nothing by default, and subclasses must supply setContext and recycle.
 */
package com.ralsadex.media.app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralsadex.media.app.listener.ResultListener;

public abstract class BaseItemHolder extends RecyclerView.ViewHolder implements ResultListener {

    /**
     * Holds the same view as ViewHolder's own itemView field.
     */
    protected View itemView;
    /**
     * Stays null until setContext runs, and the click listeners check for that.
     */
    protected Context context;

    public BaseItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResult(String action, int result, Object param) {
        // To be overridden when initializing children views
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEvent(String action, int result, Object param) {
        // To be overridden when binding data
    }

    public abstract void setContext(Context context);
    public abstract void recycle();
    
}
