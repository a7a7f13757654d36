package com.handmark.pulltorefresh.library;

/**
 * g calls this whenever scrolling goes idle with the end of the list reached.
 */
public interface i {
	/**
	 * This can fire again on each later idle at the end, so the handler must tolerate a load
	 * already running.
	 */
	void a();
}
