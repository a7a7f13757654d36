package com.ralsadex.media.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播平台插件: where to download it, how to check it and how to launch it.
 */
public class PluginInfo implements Serializable {
    public String downloadUrl;
    public String pluginName;
    /**
     * The size and checksum stay Strings as sent, for checking the downloaded file.
     */
    public String apkMd5;
    public String apkSize;
    public String versionName;
    /** launch type, e.g. "bundle" */
    public String type;
    /** the downloaded APK file */
    public String apkPath;
    /**
     * params starts as an empty list rather than null, so it can be iterated or added to at once.
     */
    public List<PluginParam> params = new ArrayList<PluginParam>();
}
