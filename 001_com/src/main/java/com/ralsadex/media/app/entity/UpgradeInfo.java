package com.ralsadex.media.app.entity;

import java.io.Serializable;

/**
 * 升级信息: type "F" forces the upgrade.
 */
public class UpgradeInfo implements Serializable {
    public String version;
    public String desc;
    /**
     * type is compared as text and is null when not set.
     */
    public String type;
    public String url;
}
