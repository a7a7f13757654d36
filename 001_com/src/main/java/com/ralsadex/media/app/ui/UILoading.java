/*
 * A status overlay with an empty mode, an error mode, a network-error mode and a hidden mode,
 * selected by an int state. onResult inflates layout_loading without a parent, caches its children
 * and adds it so it fills this view. setState shows the empty panel with a fixed tip, or calls
 * showResources, which turns string ids into text and hands them to showContent to fill the error
 * panel's icon, message and retry button. When a retry listener is given, a tap on any of those
 * first switches to the empty state and then calls the listener.
 */
package com.ralsadex.media.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.media.R;

public class UILoading extends BaseBindableView {

    /**
     * Last value passed to setState; it is written and switched on only there.
     */
    private int state;

    private RelativeLayout emptyContainer;
    private TextView emptyText;

    private LinearLayout errorContainer;

    private ImageView iconView;
    private TextView messageView;
    private Button retryButton;

    public UILoading(Context context) {
        super(context);
    }

    public UILoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onResult(String action, int result, Object param) {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, null);
        emptyContainer = (RelativeLayout) contentView.findViewById(R.id.rlt_empty);
        emptyText = (TextView) contentView.findViewById(R.id.tv_empty_message);

        errorContainer = (LinearLayout) contentView.findViewById(R.id.llt_error);
        iconView = (ImageView) contentView.findViewById(R.id.img_icon);
        messageView = (TextView) contentView.findViewById(R.id.tv_message);
        retryButton = (Button) contentView.findViewById(R.id.btn_retry);

        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showEmpty() {
        setState(1, null);
    }

    /**
     * Shows the error panel with the click_to_refresh message, no icon and no button, so only the
     * message can be tapped.
     */
    public void showRetry(OnClickListener onRetryListener) {
        setState(2, onRetryListener);
    }

    /**
     * Shows the error panel with an icon and the network_tips message, with no button; both the
     * icon and the message take taps.
     */
    public void showNetworkError(OnClickListener onRetryListener) {
        setState(3, onRetryListener);
    }
    
    public void hide() {
        setState(0, null);
    }

    /**
     * Sets the state of this UI: 1 empty, 2 error, 3 network error, anything else hides it.
     */
    public void setState(int state, OnClickListener onRetryListener) {
        this.state = state;

        // Set visibility
        emptyContainer.setVisibility(View.GONE);
        // Both panels are hidden first so that only the one chosen below becomes visible.
        errorContainer.setVisibility(View.GONE);
        
        switch (this.state) {
            case 1:
            	contentView.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.empty_tips);
                break;
            case 2:
                showResources(0, R.string.click_to_refresh, 0, onRetryListener);
                break;
            case 3:
                showResources(R.drawable.app_tcl_default_news_m1, R.string.network_tips, 0, onRetryListener);
                break;
            default:
            	// Any state other than 1, 2 or 3, such as 0 from hide, hides the whole layout and
            	// not just the panels.
            	contentView.setVisibility(View.GONE);
            	break;
        }
    }

    public void showResources(int icon, int message, int retry, OnClickListener onRetryListener) {
        // An id of 0 or less becomes null text, which showContent hides. For example, (0,
        // click_to_refresh, 0, l) gives no icon, a message and no button.
        showContent(icon, message > 0 ? getResources().getString(message) : null,
                retry > 0 ? getResources().getString(retry) : null,
                onRetryListener);
    }

    public void showContent(int icon, String message, String retry, OnClickListener onRetryListener) {
    	// Sets every visibility itself, so it also works when called directly; a direct call does
    	// not change state.
    	contentView.setVisibility(View.VISIBLE);
    	emptyContainer.setVisibility(View.GONE);
    	errorContainer.setVisibility(View.VISIBLE);
    	
        if (icon > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
            iconView.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(retry)) {
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setText(retry);
        } else {
            retryButton.setVisibility(View.GONE);
        }

        // Each of the three views gets its own wrapper. With no listener all three are cleared, so
        // an earlier retry action cannot fire.
        if (onRetryListener != null) {
            iconView.setOnClickListener(wrapListener(onRetryListener));
            messageView.setOnClickListener(wrapListener(onRetryListener));
            retryButton.setOnClickListener(wrapListener(onRetryListener));
        } else {
            iconView.setOnClickListener(null);
            messageView.setOnClickListener(null);
            retryButton.setOnClickListener(null);
        }
    }

    private OnClickListener wrapListener(OnClickListener retry) {
        // The wrapper replaces the error panel with the empty panel as soon as retry is tapped,
        // before the retry runs.
        return new LoadingClickListener(this, retry);
    }

}
