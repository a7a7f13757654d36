/*
 * Holds one serializable integer count that starts at zero, with a plain getter and setter.
 */
package com.ralsadex.media.app.base;

import java.io.Serializable;

public class Counter implements Serializable {
	private int count = 0;

	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
}
