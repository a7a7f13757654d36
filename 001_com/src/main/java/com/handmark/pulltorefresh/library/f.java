package com.handmark.pulltorefresh.library;

/**
 * d calls this when the footer button of P2RLV is clicked.
 */
public interface f {
	/**
	 * Nothing is passed, so any state the handler needs must be its own.
	 */
	void a();
}
