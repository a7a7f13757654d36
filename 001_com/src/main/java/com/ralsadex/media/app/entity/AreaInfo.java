package com.ralsadex.media.app.entity;

/**
 * 地区数据
 */
public class AreaInfo {
    public String areaId;
    /**
     * areaLevel is a String, not a number, so compare it as text.
     */
    public String areaLevel;
    public String areaName;
    public String areaPyName;
    public String areaEnName;
    public String areaCode;
    public String areaPostCode;
    public String areaShortName;
}
