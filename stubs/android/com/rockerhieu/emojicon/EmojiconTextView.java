package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the emojicon library's TextView (not served). Emoji are shown by the system
 * font, as they are typed.
 */
public class EmojiconTextView extends TextView {

	private boolean useSystemDefault = true;

	public EmojiconTextView(Context context) {
		super(context);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows a comment's text. */
	public void setComment(String comment) {
		setText(comment);
	}

	/** Whether emoji use the system's own images (they always do here). */
	public void setUseSystemDefault(boolean useSystemDefault) {
		this.useSystemDefault = useSystemDefault;
	}
}
