/*
 * Integer resource ids for the activity's vertical and horizontal margin dimensions, used for
 * lookups at run time.
 */
package com.example.playercontroller;

public final class R$dimen {

    public static final int activity_vertical_margin = 0x7f060001;
    public static final int activity_horizontal_margin = 0x7f060000;
}
