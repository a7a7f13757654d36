package com.ralsadex.media.app.callback;

/**
 * Events of the comment input bar: the keyboard opened for it, and a comment was sent.
 */
public interface AddCommentListener {
	void onPrepare();

	/**
	 * content is plain text; ParamBuilder.buildCommentAddParams encodes it for the request.
	 */
	void onAddComment(String content);
}
