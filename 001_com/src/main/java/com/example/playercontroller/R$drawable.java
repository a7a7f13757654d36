/*
 * Holds the drawable resource id for ic_launcher, which code passes to resource lookups instead of
 * a file.
 */
package com.example.playercontroller;

public final class R$drawable {

    public static final int ic_launcher = 0x7f0206ed;
}
