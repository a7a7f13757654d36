/*
 * Layout resource ids for main_layout, activity_main and the emoji grid, item and panel layouts,
 * passed when inflating views.
 */
package com.zennevel;

public final class R$layout {

    public static final int main_layout = 0x7f03005e;

    public static final int emojicon_grid = 0x7f030024;
    public static final int emojicon_item = 0x7f030025;
    public static final int emojicons = 0x7f030026;
    public static final int activity_main = 0x7f030003;
}
