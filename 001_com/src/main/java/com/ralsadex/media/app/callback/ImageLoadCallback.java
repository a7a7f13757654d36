package com.ralsadex.media.app.callback;

/**
 * Result of fetching an image from url into the local file path.
 */
public interface ImageLoadCallback {
	void onImageLoaded(String url, String path);

	/**
	 * Both results carry url and path, so one callback can serve several loads.
	 */
	void onImageFailed(String url, String path);
}
