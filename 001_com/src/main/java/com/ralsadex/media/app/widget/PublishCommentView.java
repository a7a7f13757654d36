/*
 * Comment input bar: an emoji text field, a send button and a close button, inflated into this
 * RelativeLayout. Size changes are read as keyboard events: a shorter height at the same width
 * shows the close button and calls the listener's onPrepare, and a taller height hides it. A
 * static flag on VideoDetailActivity skips one such change when returning from full screen. Send
 * disables itself and passes cleaned text to the AddCommentListener; hideInput re-enables it, and
 * reset also empties the field.
 */
package com.ralsadex.media.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.ralsadex.media.R;
import com.ralsadex.media.VideoDetailActivity;
import com.ralsadex.media.app.callback.AddCommentListener;

@SuppressLint("NewApi")
public class PublishCommentView extends RelativeLayout implements
		View.OnClickListener {

	private Context context;
	private ImageView closeButton;
	private EmojiconEditText inputEditText;
	TextView sendButton;

	private View contentView;

	private AddCommentListener addCommentListener;

	public PublishCommentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	 @Override  
	  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		 super.onSizeChanged(w, h, oldw, oldh);
		 Log.e("devlog", "********************"+w+"h"+h+"oldw"+oldw+"oldh"+oldh);
	      // The flag is cleared here so only the first size change after it is set gets skipped,
	      // with the close button hidden.
	      if(VideoDetailActivity.isRestoringFullscreen){
	    	  Log.e("devlog", "****************exitting full screen");
	    	  VideoDetailActivity.isRestoringFullscreen = false;
	    	  closeButton.setVisibility(View.GONE);
	    	  return;
	      }else if (oldh>h&&w==oldw) {
			if (addCommentListener != null) {
				addCommentListener.onPrepare();
			}
			closeButton.setVisibility(View.VISIBLE);
		} else if (oldh < h) {
			closeButton.setVisibility(View.GONE);
		} 
	  }
	 
	public PublishCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public PublishCommentView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public void init() {
		// Inflated with attachToRoot true, so the children join this view directly and contentView
		// is this view.
		contentView = LayoutInflater.from(context).inflate(
				R.layout.input_content_layout, this, true);
		closeButton = (ImageView) contentView.findViewById(R.id.close_button);
		inputEditText = (EmojiconEditText) contentView
				.findViewById(R.id.input_edittext);
		sendButton = (TextView) contentView.findViewById(R.id.button_ok);
		closeButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		inputEditText
				.addTextChangedListener(new PublishCommentTextWatcher(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close_button:
			hideInput();
			break;
		case R.id.button_ok:
			Log.e("devlog", "*********text is "+inputEditText.getText().toString());
			// Disabled before the callback so repeated taps can't send the same comment twice;
			// hideInput re-enables it, reset does not.
			sendButton.setClickable(false);
			if (addCommentListener != null) {
				// Trims, then turns each run of two or more whitespace characters into one space,
				// e.g. "hi  \n there" becomes "hi there"; single whitespace characters stay.
				String content = inputEditText.getText().toString().trim().replaceAll("[\\s\\r\\n]{2,}", " ");
				addCommentListener.onAddComment(content);
			}
			break;
		default:
			break;
		}
	}

	public void hideInput() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method manager reports itself active.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(inputEditText.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		closeButton.setVisibility(View.GONE);
		sendButton.setClickable(true);
	}

	/**
	 * @param addCommentListener
	 *            the addCommentListener to set
	 */
	public void setAddCommentListener(AddCommentListener addCommentListener) {
		this.addCommentListener = addCommentListener;
	}

	/**
	 * Unlike hideInput, empties the text and leaves the send button's clickable state alone.
	 */
	public void reset() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(inputEditText.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		closeButton.setVisibility(View.GONE);
		inputEditText.setText("");
	}
}
