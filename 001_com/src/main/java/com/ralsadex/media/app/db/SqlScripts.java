package com.ralsadex.media.app.db;

import com.ralsadex.media.app.util.LogUtil;

public class SqlScripts {
	/**
	 * Builds CREATE TABLE IF NOT EXISTS for the play-history table, using the column names
	 * MediaRepository reads and writes.
	 */
	public static String createVideoTableSql(String tableName) {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("CREATE TABLE ").append(" IF NOT EXISTS ")
				.append(tableName);
		sqlBuffer.append("(");

		// 以下是表结构
		sqlBuffer.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sqlBuffer.append("_video_id").append(" TEXT, ");
		sqlBuffer.append("_video_type").append(" TEXT, ");
		sqlBuffer.append("_title").append(" TEXT, ");
		sqlBuffer.append("_desc").append(" TEXT, ");
		sqlBuffer.append("_videourl").append(" TEXT, ");
		sqlBuffer.append("_shareurl").append(" TEXT, ");
		sqlBuffer.append("_attention").append(" TEXT, ");
		sqlBuffer.append("_author_id").append(" TEXT, ");
		sqlBuffer.append("_videoicon").append(" TEXT, ");
		sqlBuffer.append("_shareenable").append(" TEXT, ");
		sqlBuffer.append("_viewnum").append(" TEXT, ");
		sqlBuffer.append("_from").append(" TEXT, ");
		sqlBuffer.append("_createDate").append(" TEXT, ");
		sqlBuffer.append("_screen_capture_id").append(" INTEGER, ");

		// Removes the trailing ", " after the last column before closing the parenthesis.
		sqlBuffer.delete(sqlBuffer.length() - 2, sqlBuffer.length()).append(
				")");
		return sqlBuffer.toString();
	}

	/**
	 * Uses a plain CREATE TABLE without IF NOT EXISTS, so executing it when the table already
	 * exists throws.
	 */
	public static String createSearchTableSql(String tableName) {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("create table ").append(tableName);
		sqlBuffer.append("(");

		// 以下是表结构
		sqlBuffer.append("_id").append(" integer primary key autoincrement, ");
		sqlBuffer.append("search_history_word").append(" text");


		sqlBuffer.append(")");

		LogUtil.log("TAG", "数据库：" + sqlBuffer.toString());
		return sqlBuffer.toString();
	}
}
