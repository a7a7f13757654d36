/*
 * Integer style resource ids for the two themes, AppBaseTheme and AppTheme, used when applying a
 * theme by id.
 */
package com.example.playercontroller;

public final class R$style {

    public static final int AppBaseTheme = 0x7f080000;

    public static final int AppTheme = 0x7f080001;
}
