/*
 * On click, reads the comment index from the clicked view's Integer tag. When that comment's
 * channel userId equals SessionHolder.userId, it opens a ConfirmDialog for that index and stores
 * it in the adapter's popup field.
 */
package com.ralsadex.media.app.adapter;

import android.util.Log;
import android.view.View;

import com.ralsadex.media.app.device.SessionHolder;
import com.ralsadex.media.app.widget.ConfirmDialog;

class UserItemClickListener implements View.OnClickListener {

	final CommentListAdapter owner;

	UserItemClickListener(CommentListAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public void onClick(View v) {
		Log.e("mediadev", "*********userid is "
				+ owner.comments.get(((Integer) v.getTag())).getChannel().userId);
		// The tag must hold an Integer index. Clicks on comments from any other user do nothing.
		if (owner.comments.get((Integer) v.getTag()).getChannel().userId
				.equals(SessionHolder.userId)) {
			owner.popup = new ConfirmDialog(owner.context, owner,
					(Integer) v.getTag());
			owner.popup.show();
		}
	}
};
