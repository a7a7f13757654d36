package com.ralsadex.media.app.util;

import android.content.Context;

/**
 * 视频播放统计：每次开始播放时记录一次（图片、标题、类型、简介）
 */
public class StatsReporter {

	public static void report(Context context, String imageUrl, String title, String type, String desc) {
		LogUtil.log("StatsReporter", "play type=" + type + " title=" + title + " image=" + imageUrl + " desc=" + desc);
	}
}
