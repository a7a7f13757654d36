/*
 * Message input bar that is shown with a focused field and hidden, with its text cleared, when its
 * height grows back. changeVisibility(VISIBLE) shows the view, requests focus and posts
 * ShowKeyboardRunnable 150 ms later, setting suppressSizeChange so the next size change is
 * ignored. onSizeChanged then treats a taller height as the keyboard closing and calls hideInput.
 * The send button starts unclickable, disables itself after each send, and passes cleaned text to
 * the AddCommentListener.
 */
package com.ralsadex.media.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.media.R;
import com.ralsadex.media.app.callback.AddCommentListener;

@SuppressLint("NewApi")
public class PublishMsgView extends RelativeLayout implements View.OnClickListener {

	private Context context;
	private ImageView closeButton;
	public EditText inputEditText;
	TextView sendButton;
	/**
	 * Set when the view is made visible so the layout change that follows isn't taken as a
	 * keyboard event; the first size change that sees it clears it.
	 */
	boolean suppressSizeChange = false;
	private View contentView;

	private AddCommentListener addCommentListener;

	public PublishMsgView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PublishMsgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public PublishMsgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Log.e("devlog", "********************"+w+"h"+h+"oldw"+oldw+"oldh"+oldh);
		if(suppressSizeChange){
			suppressSizeChange = false;
			return;
		}
		// A change from zero size, the first layout, is ignored so merely showing the view can't
		// trigger hideInput.
		if(oldh == 0 || oldw == 0){
			return;
		}
		if (oldh>h&&w==oldw) {
			// keyboard shown: keep the input open
		} else if (oldh < h) {
			 hideInput();
		} 
	}
	
	public void changeVisibility(int visibility){
		if(visibility == View.VISIBLE){
			// Set before setVisibility, because showing the view causes the size change this flag
			// must skip.
			suppressSizeChange = true;
			setVisibility(visibility);
			inputEditText.setFocusable(true);
			inputEditText.setFocusableInTouchMode(true);
			inputEditText.requestFocus();
			Handler handler = new Handler();
			// The new Handler uses the calling thread's looper and runs the runnable 150 ms later,
			// after focus has been requested.
			handler.postDelayed(new ShowKeyboardRunnable(this), 150L);
		} else {
			suppressSizeChange = false;
			setVisibility(visibility);
		}
	}

	public void init() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.input_msg_layout, this, true);
		closeButton = (ImageView) contentView.findViewById(R.id.close_button);
		inputEditText = (EditText) contentView
				.findViewById(R.id.input_edittext);
		sendButton = (TextView) contentView.findViewById(R.id.button_ok);
		closeButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// Starts unclickable, and this class never re-enables it; its package-level access lets
		// PublishMsgTextWatcher reach it.
		sendButton.setClickable(false);

		inputEditText.addTextChangedListener(new PublishMsgTextWatcher(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close_button:
			// Clears the flag so the next size change is handled normally.
			suppressSizeChange = false;
			hideInput();
			break;
		case R.id.button_ok:
			Log.e("devlog", "*********text is "
					+ inputEditText.getText().toString());
			sendButton.setClickable(false);
			if (addCommentListener != null) {
				// Same cleaning as the comment bar, e.g. "  a\n\nb " becomes "a b".
				String content = inputEditText.getText().toString().trim()
						.replaceAll("[\\s\\r\\n]{2,}", " ");
				addCommentListener.onAddComment(content);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @param addCommentListener
	 *            the addCommentListener to set
	 */
	public void setAddCommentListener(AddCommentListener addCommentListener) {
		this.addCommentListener = addCommentListener;
	}

	/**
	 * Besides hiding the keyboard, empties the field and removes the whole bar from layout with
	 * GONE.
	 */
	public void hideInput() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(inputEditText.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		inputEditText.setText("");
		setVisibility(View.GONE);
	}
}
