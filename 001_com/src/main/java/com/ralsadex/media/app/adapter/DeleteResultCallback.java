package com.ralsadex.media.app.adapter;

import android.widget.Toast;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.widget.FooterState;

import java.io.InputStream;

/**
 * Handles the delete reply for the comment at the position captured at construction.
 */
class DeleteResultCallback implements HttpResponseListener{

	final CommentListAdapter owner;
	private final int position;

	DeleteResultCallback(CommentListAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}

	@Override
	public void onNetworkError() {
		Toast.makeText(owner.context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError() {
		Toast.makeText(owner.context, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(InputStream in) {
		Object[] res = ResponseParser.parseResultOnly(in);
		// res[0] is the AtomResult and res[1] the message. A null result or result value shows no toast.
		AtomResult result = (AtomResult) res[0];
		String msg = (String) res[1];
		if (result!=null&&result.result!=null) {
			// Removal needs result "1" and message "OK". Result "1" with any other message outside
			// the two ERROR codes stays silent.
			if ("1".equals(result.result)) {
				if ("OK".equals(msg)) {
					Toast.makeText(owner.context, "已删除", Toast.LENGTH_SHORT)
							.show();
					owner.commentCount -= 1;
					// The last comment is not removed from the list. The footer is hidden instead.
					if (owner.commentCount != 0) {
						owner.comments.remove(position);
					} else {
						owner.listView.setResult(FooterState.FOOTER_GONE);
					}
					owner.notifyDataSetChanged();
				} else if ("ERROR".equals(msg) || "ERROR-00001".equals(msg)) {
					Toast.makeText(owner.context, "删除失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(owner.context, "删除失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
};
