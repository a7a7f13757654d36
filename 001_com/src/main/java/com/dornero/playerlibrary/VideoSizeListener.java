package com.dornero.playerlibrary;

/**
 * Listener for video size changes; width and height are passed together.
 */
public interface VideoSizeListener
{
    /*
     * Callback for any change in the video size.
     */
    void onSizeChanged(int width, int height);
}
