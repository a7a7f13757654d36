/*
 * Receives raw response text as a stream with its action name, or an error code.
 */
package com.ralsadex.media.socket;

import java.io.InputStream;

public interface ResponseListener {
	public void onResponse(String action, InputStream responseStream);
	
	public void onError(String action, int error);
}
