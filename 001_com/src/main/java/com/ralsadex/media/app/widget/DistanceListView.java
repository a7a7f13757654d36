/*
 * A ListView that turns its scroll position into a distance in pixels, passes that distance to a
 * listener and signals once each time it crosses a configurable threshold. Every constructor adds
 * a footer whose hint text, clickable error view and overall visibility are switched by setResult
 * according to a FooterState. The footer's click listener and the list's scroll listener are
 * helper objects that each receive this list.
 */
package com.ralsadex.media.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.media.R;

/**
 * 实现滑动距离的ListView
 */
public class DistanceListView extends ListView {

    /** 监听显示滚动距离 */
    private OnScrollChangedListener scrollListener;
    /** 是否在该安全线以上 */
    private boolean aboveThreshold = true;
    /** 安全距离 */
    private int threshold = 400;
    /** 监听是否超过安全距离监听器 */
    private ScrollThresholdListener thresholdListener;
    
    /* Footer */
    private View footerView;
    /**
     * Package-private, likely shared with FooterClickListener and DistanceScrollListener.
     */
    TextView footerText;
    private TextView footerHintView;
    boolean hasPendingUpdate = false;
    
    //Listeners
    OnFooterClickListener footerClickListener;
    OnLastItemVisibleListener lastItemListener;

    /**
     * Kept for inflating the footer in initFooter.
     */
    private Context context;


	public DistanceListView(Context context) {
        super(context);
        this.context = context;
        initFooter();
	}

    public DistanceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFooter();
    }

    public DistanceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initFooter();
    }

    /**
     * 设置滚动监听。
     * 
     * @param l 显示滚动距离监听器
     */
    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        scrollListener = l;
    }

    /**
     * Exact only while the first item is on screen: a first child whose top is at -150 gives 150.
     * Once it scrolls off, threshold plus 10 (410 for the default 400) is returned so the
     * threshold always reads as passed; with no children the result is 0.
     */
    private int getDistanceY() {
        int distanceY = 0;
        View firstChild = getChildAt(0);
        if (firstChild != null) {
            // once the first item has scrolled off, report a distance just past the threshold
            distanceY = getFirstVisiblePosition() > 0 ? (threshold + 10) : -firstChild.getTop();
        }
        return distanceY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged(getDistanceY());
        }

        // Each callback fires once per crossing: with threshold 400, going from 350 to 420 fires
        // onThresholdPassed, 500 fires nothing, and 390 then fires onThresholdReturned. A distance
        // of exactly 400 fires neither.
        if (thresholdListener != null) {
            // 大于安全线
            if (aboveThreshold && getDistanceY() > threshold) {
                thresholdListener.onThresholdPassed();
                aboveThreshold = false;
            }
            // 小于安全线
            if (!aboveThreshold && getDistanceY() < threshold) {
                thresholdListener.onThresholdReturned();
                aboveThreshold = true;
            }
        }
    }

    /**
     * 注册安全距离监听器。
     * 
     * @param threshold 需要监听的距离
     * @param l ListView状态监听器
     */
    public void setScrollThreshold(int threshold, ScrollThresholdListener l) {
        // The crossing flag is not reset here, so a new threshold is judged against the last
        // reported side.
        this.threshold = threshold;
        this.thresholdListener = l;
    }
    
    private void initFooter() {
        // The footer is wrapped in a LinearLayout before addFooterView, so footerView's own
        // visibility can be toggled without removing the footer from the list.
        footerView = View.inflate(context, R.layout.distance_list_footer, null);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(footerView);
        
        addFooterView(layout);
        
        footerHintView = (TextView) footerView.findViewById(R.id.tv_footer_click);
        footerHintView.setOnClickListener(new FooterClickListener(this));
        footerHintView.setVisibility(View.GONE);
        footerText = (TextView) footerView.findViewById(R.id.tv_footer_hint);
        footerText.setVisibility(View.VISIBLE);
        
        // ListView holds a single OnScrollListener, so a later setOnScrollListener call from
        // outside replaces this one.
        setOnScrollListener(new DistanceScrollListener(this));
    }
    
    /**
     * Sets the listener for clicks on the footer's hint view.
     */
    public void setOnFooterClickListener(OnFooterClickListener l) {
        footerClickListener = l;
    }
    
    public void setOnLastItemVisiableListener(OnLastItemVisibleListener l) {
        lastItemListener = l;
    }

    /**
     * Updates the footer views to show the given state.
     * 
     * @param result - the footer state to show
     */
    public void setResult(FooterState result) {
        
        // HAS_MORE, NO_MORE, LOADING and ERROR only switch the two text views; FOOTER_GONE and
        // FOOTER_VISIABLE switch the whole footer; RESET does both.
        switch (result) {
        case HAS_MORE:
            /* ++++++ Normal Mode [default] ++++++ */
            footerHintView.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("\u4e0a\u6ed1\u52a0\u8f7d\u66f4\u591a");
            break;
            
        case NO_MORE:
            /* ++++++ Default Mode ++++++ */
            footerHintView.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("\u5df2\u663e\u793a\u5168\u90e8");
            break;
            
        // Hiding both text views is the exact state that isFooterIdle checks.
        case LOADING:
            /* ++++++ Loading Mode ++++++ */
            footerHintView.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
            break;
            
        case FOOTER_GONE:
            footerView.setVisibility(View.GONE);
            break;
        
        case FOOTER_VISIABLE:
                footerView.setVisibility(View.VISIBLE);
            break;
            
        case ERROR:
            /* ++++++ Error Mode ++++++ */
            footerHintView.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.GONE);
            break;
            
        // Sets the same text as HAS_MORE but also hides the footer, so FOOTER_VISIABLE must be
        // sent before the footer appears again.
        case RESET:
            /* ++++++ Default Mode ++++++ */
            footerHintView.setVisibility(View.GONE);
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("\u4e0a\u6ed1\u52a0\u8f7d\u66f4\u591a");
            
            footerView.setVisibility(View.GONE);
            break;
        }
    }
    
    /**
     * Returns true when the footer is shown with both of its text views hidden (the loading state).
     */
    public boolean isFooterIdle() {
        
        // RESET followed by LOADING, with no FOOTER_VISIABLE, still returns false here, because
        // footerView stays gone.
        if (footerView.getVisibility() == View.VISIBLE) {
            if (View.GONE == footerHintView.getVisibility() 
                    && View.GONE == footerText.getVisibility()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * @return - Reference to the Footer View
     */
    public View getFooter() {
        // This is the inflated view, not the LinearLayout wrapper given to addFooterView, so
        // passing it to removeFooterView would not match the footer.
        return footerView;
    }
}
