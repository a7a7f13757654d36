/*
 * Stores watch history in video_list through MediaDataProvider's content URI, and search keywords
 * in search_history through DatabaseHelper directly. Watch history is mirrored in MyApplication:
 * mainItems holds the list and hostType serves as the running count, and addVideo, removeVideo and
 * clearVideos keep both in step with the provider. getInstanceWithContext must run before any
 * search-history method, since those use the static dbHelper it sets.
 */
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

public class HistoryDao {

    private static HistoryDao instance;
    /**
     * Set only by getInstanceWithContext; getInstance leaves it as it was.
     */
    private static DatabaseHelper dbHelper;
    private int videoCount;
    Context appContext = MyApplication.getInstance();

    private HistoryDao() {
        // prevent instantiation
    }

    public static HistoryDao getInstance() {
        if (instance == null) {
            instance = new HistoryDao();
        }
        return instance;
    }

    public static HistoryDao getInstanceWithContext(final Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
        if (instance == null) {
            instance = new HistoryDao();
        }
        return instance;
    }

    /**
     * Inserts each row at index 0, so the result reverses the cursor order: rows A, B, C give [C,
     * B, A]. A null cursor gives null. The cursor is not closed here, so callers close it.
     */
    public static List<MediaItem> cursorToVideos(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<MediaItem> videos = new ArrayList<MediaItem>();
        while (cursor.moveToNext()) {
            MediaItem video = new MediaItem();
            video.setVideoId(cursor.getString(cursor.getColumnIndex("_video_id")));
            video.setType(cursor.getString(cursor.getColumnIndex("_video_type")));
            video.setTitle(cursor.getString(cursor.getColumnIndex("_title")));
            video.setDesc(cursor.getString(cursor.getColumnIndex("_desc")));
            video.setShareUrl(cursor.getString(cursor.getColumnIndex("_shareurl")));
            video.setCreateDate(cursor.getString(cursor.getColumnIndex("_createDate")));
            videos.add(0, video);
        }
        return videos;
    }

    /**
     * <p/>
     * 向历史记录中加入视频。
     * 若有相同视频ID的旧项，则删除旧项再加入新项；数量超过 60 时删除列表末尾的一项
     *
     * @param video 视频
     */
    public void addVideo(final MediaItem video) {
        List<MediaItem> lst = MyApplication.getInstance().getMainItems();
        if (lst != null) {
            // Each match calls removeVideo, which deletes the row, lowers the count and reloads
            // mainItems from the provider. The setMainItems call below then stores this lst again.
            for (int i = 0; i < lst.size(); i++) {
                if (video.getVideoId().equals(lst.get(i).getVideoId())) {
                    removeVideo(video.getVideoId());
                    lst.remove(i);

                }
            }
            lst.add(video);
            MyApplication.getInstance().setMainItems(lst);

        } else {
            lst = new ArrayList<MediaItem>();
            lst.add(video);
            MyApplication.getInstance().setMainItems(lst);
        }

        // The count is read from hostType, not from the table. It passes 60 only when this add
        // makes it 61, and then the last item of the reversed provider list is deleted.
        videoCount = ((MyApplication) appContext).getHostType();
        videoCount += 1;
        MyApplication.getInstance().setHostType(videoCount);
        LogUtil.log("GGG", "个数：----" + videoCount);

        if (videoCount > 60) {

            Cursor cursor = appContext.getContentResolver().query(MediaDataProvider.VIDEO_LIST_URI, null, null, null, null);
            if (cursor != null) {
                lst = cursorToVideos(cursor);
                cursor.close();
                removeVideo(lst.get(lst.size() - 1).getVideoId());
            }

        }
        // removeVideo also updates the videoCount field, so after a trim this writes 60, not 61.
        MyApplication.getInstance().setHostType(videoCount);
        ContentValues values = new ContentValues();
        values.put("_video_id", video.getVideoId());
        values.put("_video_type", video.getType());
        values.put("_title", video.getTitle());
        // Stored as epoch milliseconds in the TEXT column that cursorToVideos reads back as a
        // string.
        values.put("_createDate", System.currentTimeMillis());
        values.put("_desc", video.getDesc());
        values.put("_shareurl", video.getShareUrl());

        appContext.getContentResolver().insert(MediaDataProvider.VIDEO_LIST_URI, values);
    }

    /**
     * Lowers the stored count by one whether or not a row matches id. It then rebuilds mainItems
     * from the provider so that the in-memory list matches the table.
     */
    public void removeVideo(final String id) {
        videoCount = ((MyApplication) appContext).getHostType();
        videoCount -= 1;
        MyApplication.getInstance().setHostType(videoCount);
        appContext.getContentResolver().delete(MediaDataProvider.VIDEO_LIST_URI,
                "_video_id = ? ", new String[]{id});
        MyApplication.getInstance().setMainItems(getAllVideos());// 同步两个列表

        LogUtil.log("TAG", "testDel个数" + getVideoCount());


    }

    /**
     * Resets the count to 0 and empties the table. mainItems becomes the reloaded list, which is
     * empty, or null if the provider returns no cursor.
     */
    public void clearVideos() {
        videoCount = 0;
        MyApplication.getInstance().setHostType(videoCount);
        appContext.getContentResolver().delete(MediaDataProvider.VIDEO_LIST_URI, null, null);
        MyApplication.getInstance().setMainItems(getAllVideos());// 同步两个列表


    }

    /**
     * Counts by loading every row into a list. It returns 0 when the provider gives no cursor. The
     * local variable hides the field, which stays unchanged.
     */
    public int getVideoCount() {
        int videoCount = 0;
        Cursor cursor = appContext.getContentResolver()
                .query(MediaDataProvider.VIDEO_LIST_URI, null, null, null, null);
        if (cursor != null) {
            List<MediaItem> lst = cursorToVideos(cursor);
            cursor.close();
            videoCount = lst.size();
        }
        return videoCount;
    }

    /**
     * Returns null, not an empty list, when the provider gives no cursor.
     */
    public List<MediaItem> getAllVideos() {
        List<MediaItem> lst = null;
        Cursor cursor = appContext.getContentResolver()
                .query(MediaDataProvider.VIDEO_LIST_URI, null, null, null, null);
        if (cursor != null) {
            lst = cursorToVideos(cursor);
            cursor.close();
        }
        return lst;
    }

    /**
     * <p/>
     * 向搜索历史中加入关键词。
     * 超过 49 条时删除最旧的一条
     *
     * @param video 搜索关键词
     */
    public void addSearchHistory(final Context appContext, final String video) {
        // 已有相同关键词时先删除再加入
        List<String> history = getSearchHistory(appContext);
        // Deleting matches does not shrink history, so the size check below uses the count from
        // before the removal.
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).equals(video)) {
                removeSearchHistory(appContext, video);
            }
        }
        // With 50 stored words, the last element is deleted. After the reversal in
        // getSearchHistory, that is the first row the query returned. This leaves 49 before the
        // insert brings it back to 50.
        if (history.size() > 49) {
            removeSearchHistory(appContext, history.get(history.size() - 1));
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The keyword is passed as a bound argument, not spliced into the SQL.
        db.execSQL("insert into search_history(search_history_word)values(?);", new Object[]{video});
        db.close();
    }

    /**
     * Deletes every row whose word equals video.
     */
    public void removeSearchHistory(final Context appContext, final String video) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from search_history where search_history_word=?", new Object[]{video});
        db.close();
    }

    public List<String> getSearchHistory(final Context appContext) {
        List<String> result = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("search_history", new String[]{"search_history_word"}, null, null, null, null, null);

        while (cursor.moveToNext()) {
            result.add(cursor.getString(cursor.getColumnIndex("search_history_word")));
        }
        db.close();
        // Reverses the query's row order, so the rows read last come first.
        Collections.reverse(result);
        return result;
    }

    public void clearSearchHistory(final Context appContext) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from search_history");
    }

}
