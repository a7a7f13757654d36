/*
 * Integer identifiers for the drawable resources, one constant per image name.
 */
package com.dornero.playerlibrary;

public final class R$drawable {
	
	/**
	 * Backward and forward each have _normal_w, _pressed_w and _w entries. Pause and play have
	 * _normal_w and _pressed_w entries plus a plain one.
	 */
	public static final int ic_backward_normal_w = 0x7f0206be;
	public static final int ic_backward_pressed_w = 0x7f0206bf;
	public static final int ic_backward_w = 0x7f0206c0;
	/**
	 * Crop circle and seekbar thumb each have a plain, a _normal and a _pressed entry.
	 */
	public static final int ic_crop_circle = 0x7f0206c1;
	public static final int ic_crop_circle_normal = 0x7f0206c2;
	public static final int ic_crop_circle_pressed = 0x7f0206c3;
	public static final int ic_forward_normal_w = 0x7f0206d6;
	public static final int ic_forward_pressed_w = 0x7f0206d7;
	public static final int ic_forward_w = 0x7f0206d8; 
	public static final int ic_launcher = 0x7f0206d9; 
	public static final int ic_lock = 0x7f0206da;
	public static final int ic_locked = 0x7f0206db;
	public static final int ic_pause = 0x7f0206dc;
	public static final int ic_pause_normal_w = 0x7f0206dd;
	public static final int ic_pause_pressed_w = 0x7f0206de;
	public static final int ic_play = 0x7f0206df;
	public static final int ic_play_normal_w = 0x7f0206e0;
	public static final int ic_play_pressed_w = 0x7f0206e1;
	public static final int po_seekbar = 0x7f0207a2; 
	public static final int seekbar_thumb = 0x7f0207d2;
	public static final int seekbar_thumb_normal = 0x7f0207d3;
	public static final int seekbar_thumb_pressed = 0x7f0207d4;
}
