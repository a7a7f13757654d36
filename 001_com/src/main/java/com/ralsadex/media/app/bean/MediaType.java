package com.ralsadex.media.app.bean;

/**
 * 资源类型: its name() is the "type" value sent to the server and kept in the history table.
 */
public enum MediaType {
    /**
     * Renaming a constant changes the type string sent to the server and stored in history.
     */
    LIVE, VIDEO, VIDEOAUTHOR
}
