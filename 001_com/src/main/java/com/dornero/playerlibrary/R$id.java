/*
 * Integer identifiers, one constant per named id.
 */
package com.dornero.playerlibrary;

public final class R$id {
	
	public static final int action_settings = 0x7f0901d6;
	public static final int btn_play = 0x7f090021;
	public static final int et_url = 0x7f090020;
	public static final int ib_backward = 0x7f09002c;
	public static final int ib_forward = 0x7f09002e;
	public static final int ib_lock = 0x7f09002b;
	public static final int ib_play = 0x7f09002d;
	public static final int ib_size = 0x7f09002f;
	public static final int ll_overlay = 0x7f090026;
	public static final int ll_overlay_btns = 0x7f09002a;
	/**
	 * This field and the next are blank finals assigned in the static initializer below, so they
	 * are not constant expressions. Other classes read them at run time and cannot use them as
	 * switch case labels.
	 */
	public static final int player_surface;
	public static final int player_surface_frame;
	public static final int pv_video = 0x7f090023;
	public static final int rl_loading = 0x7f090030;
	public static final int rl_title = 0x7f090024;
	public static final int sb_video = 0x7f090028;
	public static final int subtitles_surface = 0x7f0901d5;
	public static final int tv_buffer = 0x7f090031;
	public static final int tv_length = 0x7f090029;
	public static final int tv_time = 0x7f090027;
	public static final int tv_title = 0x7f090025;
	
	static {
		player_surface = 0x7f0901d4;
		player_surface_frame = 0x7f0901d3;
	}
}
