package com.dornero.playerlibrary;

/**
 * Stand-in for the player library's change listener (its obfuscated name as the app calls it):
 * a() loaded and playing, b() error, c() reached the end, a(float) buffering.
 */
public interface d {

	void a();

	void b();

	void c();

	void a(float buffered);
}
