/*
 * Integer identifier for the single menu resource, named demo.
 */
package com.dornero.playerlibrary;

public final class R$menu {
	
	public static final int demo = 0x7f0d0000;
}
