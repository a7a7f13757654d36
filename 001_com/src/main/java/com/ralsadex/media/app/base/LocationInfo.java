/*
 * Holds the descriptive fields of one area as public strings, all null until assigned, and prints
 * them as bracketed key-value pairs.
 */
package com.ralsadex.media.app.base;

public class LocationInfo {
    public String areaId;
    public String areaLevel;
    public String areaName;
    public String areaPinyinName;
    public String areaEnglishName;
    public String areaCode;
    public String areaPostCode;
    public String areaShortName;

    @Override
    public String toString() {
        // The printed labels are lowercase and the prefix is AreaData, so log lines do not match
        // the field or class names exactly.
        return "AreaData [areaid=" + areaId + ", arealevel=" + areaLevel
                + ", areaname=" + areaName + ", areapyname=" + areaPinyinName
                + ", areaenname=" + areaEnglishName + ", areacode=" + areaCode
                + ", areapostcode=" + areaPostCode + ", areashortname="
                + areaShortName + "]";
    }

}
