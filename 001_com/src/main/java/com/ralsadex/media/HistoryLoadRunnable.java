/*
 * Waits briefly, then queries the video list provider and appends the returned rows to
 * historyItems. It then posts an AdapterInitRunnable to the UI thread through the activity
 * context, which is cast to Activity for runOnUiThread.
 */
package com.ralsadex.media;

import android.app.Activity;
import android.database.Cursor;

import com.ralsadex.media.app.db.HistoryDao;
import com.ralsadex.media.app.db.MediaDataProvider;
import com.ralsadex.media.app.util.LogUtil;

class HistoryLoadRunnable
    implements Runnable
{

    HistoryLoadRunnable(HistoryActivity historyactivity)
    {
        activity = historyactivity;
    }

    @Override
    public void run()
    {
        try
        {
            // An interrupt during the 100 ms pause is only logged, and the query still runs.
            Thread.sleep(100L);
        }
        catch (InterruptedException interruptedexception)
        {
            LogUtil.log((new StringBuilder()).append(interruptedexception).toString());
        }
        Cursor cursor = activity.context.getContentResolver().query(MediaDataProvider.VIDEO_LIST_URI, null, null, null, null);
        // A null cursor adds nothing, but the adapter runnable is still posted below.
        if (cursor != null)
        {
            activity.historyItems.addAll(HistoryDao.cursorToVideos(cursor));
            // The cursor is closed once its rows have been copied into historyItems.
            cursor.close();
        }
        ((Activity)activity.context).runOnUiThread(new AdapterInitRunnable(this));
    }

    final HistoryActivity activity;
}
