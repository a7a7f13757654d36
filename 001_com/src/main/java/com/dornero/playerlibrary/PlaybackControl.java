package com.dornero.playerlibrary;

/**
 * Listener for the player's playback controls.
 */
public interface PlaybackControl
{
    /**
     * Called when the running video should be paused.
     */
    void pause();
    
    /**
     * Called when the volume should be set.
     */
    void setVolume(float volume);
    
    /**
     * Called when the player should be resumed.
     */
    void play();
    
    /**
     * Called when the player should be released.
     */
    void release();
}
