/*
 * Callback for one named event with a position index and an optional payload.
 */
package com.ralsadex.media.app.listener;

public interface EventListener{
    void onEvent(String event, int index,Object data);
}
