/*
 * Receives parsed results keyed by action name, or an error code for an action.
 */
package com.ralsadex.media.socket;

public interface DataListener {

	public void onData(String action, Object[] obj);
	
	public void onError(String action, int error);
}
