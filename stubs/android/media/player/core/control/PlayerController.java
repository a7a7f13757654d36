package media.player.core.control;

/**
 * Stand-in for a media player core's controller (not served; the player engine is not rebuilt).
 * Keeps whether it still holds its player.
 */
public class PlayerController {

	private boolean released;

	/** Frees the player; later calls do nothing. */
	public void release() {
		released = true;
	}
}
