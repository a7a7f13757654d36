/*
 * Integer identifiers for the base and application theme styles.
 */
package com.dornero.playerlibrary;

public final class R$style {
	
	public static final int AppBaseTheme = 0x7f080000;
	public static final int AppTheme = 0x7f080001;
}
