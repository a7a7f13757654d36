/*
 * Builds the CREATE TABLE statements that DatabaseHelper runs. The column names must match those
 * HistoryDao and the content provider read and write.
 */
package com.ralsadex.media.app.db;

import com.ralsadex.media.app.util.LogUtil;

public class TableSql {
    /**
     * Each column ends with ", ", and the final delete strips those two characters before the
     * closing parenthesis. IF NOT EXISTS makes a repeat run do nothing.
     */
    public static String createVideoTableSql(String tableName){
        StringBuffer sql = new StringBuffer();
        sql.append("CREATE TABLE ").append(" IF NOT EXISTS ").append(tableName);
        sql.append("(");
        sql.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sql.append("_video_id").append(" TEXT, ");
        sql.append("_video_type").append(" TEXT, ");
        sql.append("_title").append(" TEXT, ");
        sql.append("_desc").append(" TEXT, ");
        sql.append("_videourl").append(" TEXT, ");
        sql.append("_shareurl").append(" TEXT, ");
        sql.append("_attention").append(" TEXT, ");
        sql.append("_author_id").append(" TEXT, ");
        sql.append("_videoicon").append(" TEXT, ");
        sql.append("_shareenable").append(" TEXT, ");
        sql.append("_viewnum").append(" TEXT, ");
        sql.append("_from").append(" TEXT, ");
        sql.append("_createDate").append(" TEXT, ");
        sql.append("_screen_capture_id").append(" INTEGER, ");
        sql.delete(sql.length() - 2, sql.length()).append(")");
        return sql.toString();
    }

    /**
     * Unlike the video table, this has no IF NOT EXISTS, so running it when the table already
     * exists raises an SQL error. The table name is concatenated into the SQL, so callers pass
     * fixed names.
     */
    public static String createSearchTableSql(String tableName){
        StringBuffer sql = new StringBuffer();
        sql.append("create table ").append(tableName);
        sql.append("(");
        sql.append("_id integer primary key autoincrement, ");
        sql.append("search_history_word").append(" text");
        sql.append(")");
        LogUtil.log("TAG", "数据库：" + sql.toString());
        return sql.toString();
    }

}
