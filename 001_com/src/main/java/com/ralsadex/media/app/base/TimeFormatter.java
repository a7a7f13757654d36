/*
 * Turns a millisecond timestamp string into a relative Chinese label counted in minutes, hours,
 * days, months or years, using fixed 30-day months and 360-day years.
 */
package com.ralsadex.media.app.base;

import com.ralsadex.media.app.util.StringUtil;

public class TimeFormatter {
	
	private static final long MILLISECOND = 1;
	private static final long SECOND = MILLISECOND * 1000;
	private static final long MINUTE = SECOND * 60;
	private static final long HOUR = MINUTE * 60;
	private static final long DAY = HOUR * 24;
	private static final long MOUTH = DAY * 30;//每个月按30天计
	private static final long YEAR = DAY * 12 * 30;//每年按12个月计
    
    //根据传入毫秒数字符串生成时间字符串:  21分钟前/1小时前/10天前/2个月前/4年前
    public static String formatTimeAgo(String timeStr) {
        // A null or empty input becomes the current time and so yields the just-now label. A
        // non-numeric string makes Long.parseLong throw NumberFormatException to the caller.
        timeStr = !StringUtil.isEmpty(timeStr) ? timeStr : System.currentTimeMillis() + "";
        long itimestamp = Long.parseLong(timeStr);
        long currentTimestamp = System.currentTimeMillis();

        String timeString = "";
        long lpastTime = currentTimestamp - itimestamp;
        // The sentinel -1 also gives just-now. Other gaps are floored by integer division: 90
        // minutes is 5,400,000 ms, which is at least HOUR and under DAY, so it divides by HOUR to
        // 1 hour ago.
        if (itimestamp == -1) {
            timeString = "刚刚";
        } else if (lpastTime < 0) {//时间差为负时同样显示为刚刚
            timeString = "刚刚";
        } else if (lpastTime < MINUTE) {
            timeString = "刚刚";
        } else if (lpastTime < HOUR) {
            lpastTime /= MINUTE;
            timeString = lpastTime + "分钟前";
        } else if (lpastTime < DAY) {
            lpastTime /= HOUR;
            timeString = lpastTime + "小时前";
        } else if (lpastTime < MOUTH) {
            lpastTime /= DAY;
            timeString = lpastTime + "天前";
        } else if (lpastTime < YEAR) {
            lpastTime /= MOUTH;
            timeString = lpastTime + "个月前";
        } else {
            lpastTime /= YEAR;
            timeString = lpastTime + "年前";
        }
        return timeString;
    }

}
