/*
 * Callback taking one flag; g passes it P2RWaterFall's end-ready value.
 */
package com.handmark.pulltorefresh.library;

public interface h {
	void a(boolean visible);
}
