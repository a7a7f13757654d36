/*
 * Extends the pull-to-refresh list with an optional footer row below the items. Only the
 * constructor that takes attributes can turn the footer on, by reading a boolean at index 0 and a
 * string at index 1 of the P2LV styleable. Every constructor then calls setupFooter, which hides
 * the inner list's vertical scroll bar and, when the footer is enabled, inflates it, adds it to
 * the list and wires its button. Callers report each load outcome through setResult, which
 * switches the footer between its label and its button and then calls onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.media.R;

public class P2RLV extends PullToRefreshListView {
	
	
	    // ===========================================================
	    // Fields
	    // ===========================================================
	
	    private Context context;
	    /**
	     * These footer views stay null unless footerEnabled was already true when setupFooter ran.
	     */
	    private View footerView;
	    private TextView footerLabel;
	    private TextView footerButton;
	    f footerClickListener;
	    /**
	     * Defaults to false, so the footer appears only when the attribute-reading constructor
	     * sets this before its setupFooter call.
	     */
	    private boolean footerEnabled = false;
	    /**
	     * Overwritten by the attribute's string, which TypedArray returns as null when the
	     * attribute is not set in XML.
	     */
	    private String footerText = "";
	    private ListView listView;
	
	    // ===========================================================
	    // Constructors
	    // ===========================================================
	
	    public P2RLV(Context context) {
	        super(context);
	        this.context = context;
	        setupFooter();
	    }
	
	    public P2RLV(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        this.context = context;
	        // Attributes are read by index, so index 0 must be the enable flag and index 1 the
	        // text in the P2LV styleable.
	        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.P2LV);
	        footerEnabled = a.getBoolean(0, false);
	        footerText = a.getString(1);
	        // TypedArray must be recycled after use; every read happens before this call.
	        a.recycle();
	        setupFooter();
	    }
	
	    public P2RLV(Context context, Mode mode) {
	        super(context, mode);
	        this.context = context;
	        setupFooter();
	    }
	
	    public P2RLV(Context context, Mode mode, AnimationStyle style) {
	        super(context, mode, style);
	        this.context = context;
	        setupFooter();
	    }
	
	    private void setupFooter() {
	        // getRefreshableView supplies the inner ListView that the footer is attached to; the
	        // super constructor has already run.
	        listView = getRefreshableView();
	        listView.setVerticalScrollBarEnabled(false);
	        if (footerEnabled) {
	            // Inflated without a parent view; addFooterView on the next line gives it its
	            // place in the list.
	            footerView = View.inflate(context, 2130903085, null);
	            listView.addFooterView(footerView);
	            footerButton = (TextView) footerView.findViewById(R.id.p2lv_footerButton);
	            footerButton.setOnClickListener(new d(this));
	            // The footer starts with the label shown and the button hidden, the same layout
	            // setResult uses for HAS_MORE and NO_MORE.
	            footerButton.setVisibility(View.GONE);
	            footerLabel = (TextView) footerView.findViewById(R.id.p2lv_footerLabel);
	            footerLabel.setVisibility(View.VISIBLE);
	        }
	    }
	
	    /**
	     * Replaces any earlier listener; a null argument is stored as is.
	     */
	    public void setOnFooterClickListener(f listener) {
	        footerClickListener = listener;
	    }
	
	    /**
	     * ERROR shows only the button, HAS_MORE and NO_MORE show only the label, and LOADING hides
	     * both; any other value leaves the footer unchanged.
	     */
	    public void setResult(e result) {
	        switch (result)
	        {
	            case HAS_MORE:
	                footerButton.setVisibility(View.GONE);
	                footerLabel.setVisibility(View.VISIBLE);
	                // Text is set only for HAS_MORE and NO_MORE, so the hidden label keeps its
	                // last text through LOADING and ERROR.
	                footerLabel.setText("上滑加载更多");
	                break;
	
	            case NO_MORE:
	                footerButton.setVisibility(View.GONE);
	                footerLabel.setVisibility(View.VISIBLE);
	                footerLabel.setText("已显示全部");
	                break;
	
	            case LOADING:
	                footerButton.setVisibility(View.GONE);
	                footerLabel.setVisibility(View.GONE);
	                break;
	
	            case ERROR:
	                footerButton.setVisibility(View.VISIBLE);
	                footerLabel.setVisibility(View.GONE);
	                break;

	            default:
	                break;
	        }
	        // Runs after every branch, including default, so onRefreshComplete is called whatever
	        // the result.
	        this.onRefreshComplete();
	    }
	
}
