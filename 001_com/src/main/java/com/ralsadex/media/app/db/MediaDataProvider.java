package com.ralsadex.media.app.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

/**
 * Serves video_list, screen_capture_data and author_data. Each operation takes its table name from
 * the last path segment of the URI.
 */
public class MediaDataProvider extends ContentProvider {

	private static UriMatcher uriMatcher = null;
	private DatabaseHelper dbHelper;

	public static final Uri VIDEO_LIST_URI = Uri.parse("content://com.android.media.provider/video_list");
	public static final Uri SCREEN_CAPTURE_URI = Uri.parse("content://com.android.media.provider/screen_capture_data");
	public static final Uri AUTHOR_URI = Uri.parse("content://com.android.media.provider/author_data");

	private SQLiteDatabase database;

	/**
	 * Shared field that every call through getTableName overwrites. It also stays as the result
	 * when getTableName gets a null URI.
	 */
	private String tableName = "list";

	static {
		// Codes 1 to 3 are the only ones isSupportedUri accepts. Other URIs make every operation
		// do nothing and return 0 or null.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.android.media.provider", "video_list", 1);
		uriMatcher.addURI("com.android.media.provider", "screen_capture_data", 2);
		uriMatcher.addURI("com.android.media.provider", "author_data", 3);
	}

	@Override
	public boolean onCreate() {
		dbHelper = DatabaseHelper.getInstance(getContext());
		return false;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		if (isSupportedUri(uri)) {
			database = dbHelper.getWritableDatabase();
			tableName = getTableName(uri);
			count = database.delete(tableName, selection, selectionArgs);
        	getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	/**
	 * 判断URI是否支持
	 * @param uri
	 * @return
	 */
	private boolean isSupportedUri(Uri uri){
		int matchId =uriMatcher.match(uri);
		boolean isSupported = (matchId == 1 || matchId == 2 || matchId == 3);
		return isSupported;
	}
	 
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Log.e("Provider", "insert value to provider");
		Uri uri1 = null;
		if (!isSupportedUri(uri)) {
			Log.e("Provider", "insert operation uri does not match");
		} else {
			database = dbHelper.getWritableDatabase();
			tableName = getTableName(uri);
			long newId = database.insert(tableName, null, values);
			// SQLiteDatabase.insert returns -1 on failure, and that failure reaches callers as an
			// SQLException rather than a null Uri.
			if (newId > 0) {
			// 构建新插入行的返回Uri
				uri1 = ContentUris.withAppendedId(uri, newId);
				getContext().getContentResolver().notifyChange(uri, null);
			} else {
				throw new SQLException("Failed to insert row into " + uri);
			}
		}
    	return uri1;
    }

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		if (isSupportedUri(uri)) {
			database = dbHelper.getReadableDatabase();
			tableName = getTableName(uri);
			cursor = database.query(tableName, projection, selection,
					selectionArgs, null, null, sortOrder);
			// Lets observers of this URI be told when insert, update or delete calls notifyChange.
			cursor.setNotificationUri(this.getContext().getContentResolver(), uri);
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count =0;
		if (isSupportedUri(uri)) {
			database = dbHelper.getWritableDatabase();
			tableName = getTableName(uri);
			count = database.update(tableName, values, selection, selectionArgs);
		    getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	
	/**
	 * 通过uri获取表名称
	 * @param uri
	 * @return
	 */
	public String getTableName(Uri uri) {
		if (null != uri) {
			String str = uri.toString();
			// Takes everything after the last slash, e.g. ".../video_list" gives "video_list".
			tableName = str.substring(str.lastIndexOf("/") + 1, str.length());
		}
		return tableName;
	}
}
