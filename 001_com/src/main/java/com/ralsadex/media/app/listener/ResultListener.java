/*
 * Adds a second callback, onResult, beside the inherited onEvent, and both take the same
 * arguments.
 */
package com.ralsadex.media.app.listener;

public interface ResultListener extends EventListener{
    void onResult(String event, int index,Object data);
}
