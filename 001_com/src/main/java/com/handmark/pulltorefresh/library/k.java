/*
 * No-argument callback that g and j fire at the list end.
 */
package com.handmark.pulltorefresh.library;

public interface k {
	void a();
}
