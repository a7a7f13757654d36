/*
 * Plain holder for one area record's id, level, several name forms, codes and short name, all
 * strings; toString lists every field under the label AreaData.
 */
package com.ralsadex.media.app.device;

public class AreaInfo {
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
		return "AreaData [areaid=" + areaId + ", arealevel=" + areaLevel + ", areaname=" + areaName + ", areapyname=" + areaPinyinName
				+ ", areaenname=" + areaEnglishName + ", areacode=" + areaCode + ", areapostcode=" + areaPostCode + ", areashortname="
				+ areaShortName + "]";
	}
}
