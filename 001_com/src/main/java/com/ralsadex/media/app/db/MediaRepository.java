package com.ralsadex.media.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Play history goes through the content provider and is mirrored in MyApplication's list and
 * count. Search words use the database directly.
 */
public class MediaRepository {

    Context context = MyApplication.getInstance();

    /**
     * db helper
     */
    private static DatabaseHelper dbHelper;

    private MediaRepository() {
    }

    private static MediaRepository instance = null;

    public static MediaRepository getInstance() {
        if (instance == null) {
            instance = new MediaRepository();
        }
        return instance;
    }

    /**
     * Also sets the shared dbHelper that the search-word methods need; the no-argument getInstance
     * leaves it as it was.
     */
    public static MediaRepository getInstance(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
        if (instance == null) {
            instance = new MediaRepository();
        }
        return instance;
    }

    private int videoCount;

    /**
     * 用于观看记录数据解析
     *
     * @param cursor
     * @return
     */
    public static List<MediaItem> parseVideos(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<MediaItem> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            MediaItem record = new MediaItem();

            record.setVideoId(cursor.getString(cursor.getColumnIndex("_video_id")));
            record.setType(cursor.getString(cursor.getColumnIndex("_video_type")));
            record.setTitle(cursor.getString(cursor.getColumnIndex("_title")));
            record.setDesc(cursor.getString(cursor.getColumnIndex("_desc")));
            record.setShareUrl(cursor.getString(cursor.getColumnIndex("_shareurl")));
            record.setCreateDate(cursor.getString(cursor.getColumnIndex("_createDate")));
            // Inserting at index 0 reverses the cursor's row order, so the last row read comes
            // first.
            list.add(0, record);
        }
        return list;
    }

    /**
     * 保存观看记录
     *
     *
     * @param record
     */
    public void saveVideo(MediaItem record) {

        // Any stored record with the same id is removed from both the database and the list before
        // the new one is appended.
        List<MediaItem> globalRecords = MyApplication.getInstance().getMainItems();
        if (globalRecords != null) {
            for (int i = 0; i < globalRecords.size(); i++) {
                if (record.getVideoId().equals(globalRecords.get(i).getVideoId())) {
                    removeVideo(record.getVideoId());
                    globalRecords.remove(i);
                }
            }
            globalRecords.add(record);
            /*
             * 保存观看记录到全局变量
             */
            MyApplication.getInstance().setMainItems(globalRecords);
        } else {
            List<MediaItem> list = new ArrayList<MediaItem>();
            list.add(record);
            MyApplication.getInstance().setMainItems(list);
        }
        videoCount = ((MyApplication) context).getHostType();
        videoCount++;
        /*
         * 保存观看记录个数的全局变量
         */
        MyApplication.getInstance().setHostType(videoCount);
        LogUtil.log("GGG", "个数：----" + videoCount + "");
        /*
         * 判断观看记录的个数是否超过保存的最大限制，如果超过，删除最早的一条记录
         */
        if (videoCount > 60) {
            Cursor cursorVideoList = context.getContentResolver().query(MediaDataProvider.VIDEO_LIST_URI, null, null,
                    null, null);
            if (cursorVideoList != null) {
                List<MediaItem> list = parseVideos(cursorVideoList);
                cursorVideoList.close();
                removeVideo(list.get(list.size() - 1).getVideoId());
            }
        }

        MyApplication.getInstance().setHostType(videoCount);

        // 插入新的记录
        ContentValues contentValues = new ContentValues();
        contentValues.put("_video_id", record.getVideoId());
        contentValues.put("_video_type", record.getType());
        contentValues.put("_title", record.getTitle());
        contentValues.put("_createDate", System.currentTimeMillis());
        contentValues.put("_desc", record.getDesc());
        contentValues.put("_shareurl", record.getShareUrl());
        context.getContentResolver().insert(MediaDataProvider.VIDEO_LIST_URI, contentValues);
    }

    /**
     * 删除指定观看记录
     *
     * @param id
     */
    public void removeVideo(String id) {

        videoCount = ((MyApplication) context).getHostType();
        videoCount--;
        /**
         * 修改保存观看记录个数的全局变量
         */
        MyApplication.getInstance().setHostType(videoCount);
        context.getContentResolver().delete(MediaDataProvider.VIDEO_LIST_URI, "_video_id = ? ", new String[]{id});
        MyApplication.getInstance().setMainItems(getVideos());
        LogUtil.log("TAG", "testDel个数" + countVideos() + "");

    }

    /**
     * 清空所有观看记录
     */
    public void clearVideos() {

        videoCount = 0;
        /**
         * 清空保存观看记录个数的全局变量
         */
        MyApplication.getInstance().setHostType(videoCount);
        context.getContentResolver().delete(MediaDataProvider.VIDEO_LIST_URI, null, null);
        /**
         * 清空保存观看记录的全局变量
         */
        MyApplication.getInstance().setMainItems(getVideos());

    }

    /**
     * 返回保存的观看记录条数
     *
     * @return
     */
    public int countVideos() {
        int num = 0;
        Cursor c = context.getContentResolver().query(MediaDataProvider.VIDEO_LIST_URI, null, null, null, null);
        if (c != null) {
            List<MediaItem> list = parseVideos(c);
            c.close();
            num = list.size();
        }
        return num;
    }

    /**
     * 返回所有观看记录
     *
     * @return
     */
    public List<MediaItem> getVideos() {
        List<MediaItem> list = null;
        Cursor c = context.getContentResolver().query(MediaDataProvider.VIDEO_LIST_URI, null, null, null, null);
        if (c != null) {
            list = parseVideos(c);
            c.close();
        }
        return list;
    }

    /**
     * 插入一个搜索词
     * @param context
     * @param word
     */
    public void saveSearchWord(Context context, String word) {
        List<String> list = getSearchWords(context);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(word)){
                removeSearchWord(context, word);
            }
        }
        if (list.size() > 49){
            removeSearchWord(context, list.get(list.size() - 1));
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL("insert into search_history(search_history_word)values(?);", new Object[]{word});
        db.close();
    }

    /**
     * 删除一个搜索词
     *
     * @param word
     */
    public void removeSearchWord(Context context, String word) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from search_history where search_history_word=?", new Object[]{word});
        db.close();
    }

    /**
     * 查询所有搜索词
     *
     * @return word list
     */
    public List<String> getSearchWords(Context context) {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("search_history", new String[]{"search_history_word"}, null, null, null, null, null);
        while (cursor.moveToNext()){
            list.add(cursor.getString(cursor.getColumnIndex("search_history_word")));
        }
        // Closes the helper's shared connection. The next getWritableDatabase or
        // getReadableDatabase call opens it again.
        db.close();
        Collections.reverse(list);
        return list;
    }

    /**
     * 清空搜索记录
     */
    public void clearSearchWords(Context context) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from search_history");
    }
}
