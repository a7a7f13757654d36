/*
 * Single-method callback that asks its implementer to refresh its content.
 */
package com.ralsadex.media;

public interface RefreshListener {
    void refresh();
}
