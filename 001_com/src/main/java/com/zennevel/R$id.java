/*
 * Integer view ids used with findViewById for the emoji grid, its icon, its tabs, the backspace
 * key and the pager, plus several short-named views. Each constant is a distinct key, compared and
 * passed as a plain int.
 */
package com.zennevel;

public final class R$id {

    public static final int Emoji_GridView = 0x7f0900a8;
    public static final int baseline = 0x7f090001;
    public static final int bottom = 0x7f090000;

    public static final int tv = 0x7f0900bc;
    public static final int emojicon_icon = 0x7f0900a9;
    public static final int emojis_tab = 0x7f0900aa;
    /**
     * The numeric prefixes 0 to 5 in the tab names follow the same order as their increasing
     * values.
     */
    public static final int emojis_tab_0_recents = 0x7f0900ab;
    public static final int emojis_tab_1_people = 0x7f0900ac;
    public static final int emojis_tab_2_nature = 0x7f0900ad;
    public static final int emojis_tab_3_objects = 0x7f0900ae;
    public static final int emojis_tab_4_cars = 0x7f0900af;
    public static final int emojis_tab_5_punctuation = 0x7f0900b0;
    public static final int emojis_backspace = 0x7f0900b1;
    public static final int emojis_pager = 0x7f0900b2;
    public static final int et = 0x7f09017a;
    public static final int bt = 0x7f09017b;

}
