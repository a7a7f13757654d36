/*
 * Integer identifiers for three layout resources; view_player is set in the static initializer.
 */
package com.dornero.playerlibrary;

public final class R$layout {
	
	public static final int activity_main_demo = 0x7f030004;
	public static final int activity_player = 0x7f030007;
	public static final int view_player;
	
	static {
		view_player = 0x7f030082;
	}
}
