/*
 * Defines four view-type codes, 0 to 3, shared by the adapters and the factory.
 */
package com.ralsadex.media.app.adapter;

public interface CategoryConstants {
	static final int[] viewTypes = createViewTypes();

	static int[] createViewTypes() {
		int[] arrayOfInt = new int[4];

		arrayOfInt[1] = 1;
		arrayOfInt[2] = 2;
		arrayOfInt[3] = 3;
		return arrayOfInt;
	}
}
