/*
 * Turns a millisecond timestamp string into a Chinese relative-time label by taking its difference
 * from the current clock and picking the largest fitting unit.
 */
package com.ralsadex.media.app.device;

import com.ralsadex.media.app.util.StringUtil;

public class TimeFormatter {

    public static String formatRelativeTime(String ts) {
        // An empty timestamp becomes the current time, so the difference is about zero and the
        // result is the just-now text; a non-numeric string makes parseLong throw to the caller.
        long time = Long.parseLong(StringUtil.isEmpty(ts) ? System.currentTimeMillis()+"" : ts);
        long diff = System.currentTimeMillis() - time;
        long diffdays = 0;
        String timeString = "";
        // A timestamp of -1, a future time giving a negative difference, or anything under one
        // minute all produce the same just-now text.
        if (time == -1) {
            timeString = "刚刚";
        } else if (diff < 0) {
            timeString = "刚刚";
        } else if (diff < 1 * 60 * 1000) {
            timeString = "刚刚";
        } else if (diff < 60 * 60 * 1000) {
            diffdays = diff / (60 * 1000);
            timeString = diffdays + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000) {
            // For example, a difference of 5,400,000 ms (90 minutes) falls in this branch and
            // gives 1 hour ago.
            diffdays = diff / (60 * 60 * 1000);
            timeString = diffdays + "小时前";
        } else if (diff < 30L * 24 * 60 * 60 * 1000) {
            diffdays = diff / (24 * 60 * 60 * 1000);
            timeString = diffdays + "天前";
        } else if (diff < 360L * 24 * 60 * 60 * 1000) {
            diffdays = diff / (30L * 24 * 60 * 60 * 1000);
            timeString = diffdays + "个月前";
        } else {
            diffdays = diff / (360L * 24 * 60 * 60 * 1000);
            timeString = diffdays + "年前";
        }
        return timeString;
    }
}
