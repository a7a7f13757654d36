package com.ralsadex.media.app.net;

/**
 * UploadTask's report: onSuccess with the uploaded file's md5 for state 200, onFailure otherwise.
 */
public interface UploadListener {

	void onSuccess(Integer state, String fileMd5);

	/**
	 * Any state other than 200 lands here, and no md5 is given.
	 */
	void onFailure(Integer state);
}
