/*
 * Single-method callback contract: implementers run onDone once some operation has finished.
 */
package com.ralsadex.media;

public interface ActionListener {
    void onDone();
}
