package com.dornero.playerlibrary;

/**
 * Stand-in for the player library's surface size listener (its obfuscated name as the app calls
 * it): a(width, height) once the video's size is known.
 */
public interface e {

	void a(int width, int height);
}
