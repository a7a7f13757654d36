/*
 * Declares a single no-argument callback, onAction, for signalling that an action happened.
 */
package com.ralsadex.media.app.widget;

public interface ActionListener {
    void onAction();
}
