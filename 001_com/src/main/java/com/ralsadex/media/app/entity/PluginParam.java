package com.ralsadex.media.app.entity;

import java.io.Serializable;

/**
 * 插件启动参数: valueType is "String", "Int" or "Boolean".
 */
public class PluginParam implements Serializable {
    public String key;
    /**
     * The value stays text; valueType tells how to read it at launch.
     */
    public String value;
    public String valueType;
}
