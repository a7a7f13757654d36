/*
 * Builds a two-button confirmation dialog from the confirm_dialog layout and style, keeping a
 * PlayerCallback and an int mode in package-visible fields.
 */
package com.ralsadex.media.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.media.R;
import com.ralsadex.media.app.callback.PlayerCallback;

public class ConfirmDialog extends Dialog {

	PlayerCallback callback;
	int mode;
	public ConfirmDialog(Context context, PlayerCallback playercallback, int i) {
		super(context, R.style.confirm_dialog_style);
		callback = playercallback;
	    mode = i;
	    // The content view is set in the constructor, so the dialog is complete before show is
	    // called.
	    initViews();
	}
	private void initViews(){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.confirm_dialog, null);
		TextView cancel = (TextView) view.findViewById(R.id.delete_ok);
		TextView confirm = (TextView) view.findViewById(R.id.delete_cancel);
		// The view with id delete_ok gets the negative listener, and delete_cancel gets the
		// positive one.
		cancel.setOnClickListener(new NegativeClickListener(this));
		confirm.setOnClickListener(new PositiveClickListener(this));
		// Touches outside the dialog do not close it.
		setCanceledOnTouchOutside(false);

        super.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
