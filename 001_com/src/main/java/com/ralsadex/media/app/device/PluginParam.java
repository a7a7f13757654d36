/*
 * Serializable holder of a title, content and url, with no behaviour.
 */
package com.ralsadex.media.app.device;

import java.io.Serializable;

public class PluginParam implements Serializable{
    public String title;
    
    public String content;
    
    public String url;

}
