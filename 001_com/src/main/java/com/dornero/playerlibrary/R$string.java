/*
 * Integer identifiers for the three string resources, one constant each.
 */
package com.dornero.playerlibrary;

public final class R$string {
	
	public static final int action_settings = 0x7f070001;
	public static final int app_name = 0x7f070000;
	public static final int hello_world = 0x7f070002;
}
