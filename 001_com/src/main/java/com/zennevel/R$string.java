/*
 * String resource ids for the app name, the settings action, an input hint, i_love_emojicon and
 * use_system_default, used for resource lookups.
 */
package com.zennevel;

public final class R$string {

    public static final int action_settings = 0x7f070002;
    public static final int app_name = 0x7f070000;
    public static final int hint = 0x7f070004;
    public static final int i_love_emojicon = 0x7f070005;
    public static final int use_system_default = 0x7f070006;
}
