/*
 * Integer ids for string resources such as app_name, action_settings and hello_world, passed to
 * resource lookups instead of literal text.
 */
package com.example.playercontroller;

public final class R$string {

    public static final int action_live_used_time = 0x7f070003;
    public static final int action_settings = 0x7f070002;
    public static final int app_name = 0x7f070000;
    public static final int hello_world = 0x7f070001;
}
