/*
 * Downloads one image URL on a background thread and shows it in the given ImageView, with a
 * placeholder drawable when no bitmap could be produced.
 */
package com.ralsadex.media.app.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.ralsadex.media.R;
import com.ralsadex.media.app.util.StringUtil;

import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

    private ImageView imageView;
    // 是否需要缓存
    private boolean cacheEnabled = false;

    @Override
    protected Bitmap doInBackground(String... args) {
        return loadBitmap(args);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    /**
     * cacheEnabled is unboxed here, so passing null throws NullPointerException.
     */
    public ImageLoadTask(ImageView imageView, Boolean cacheEnabled) {
        this.imageView = imageView;
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs on the UI thread from onPostExecute; a null bitmap, from a failed request or an
     * undecodable body, shows R.drawable.loading instead.
     */
    protected void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.loading);
        }
    }

    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Uses only args[0] as the URL. An empty name, a non-200 response, a five-second connect or
     * read timeout, or any exception gives null, and BitmapFactory.decodeStream also returns null
     * for data it cannot decode.
     */
    protected Bitmap loadBitmap(String... args) {
        Bitmap bitmap = null;
        String requestName = args[0];
        if (!StringUtil.isEmpty(requestName)) {
            try {
                URL url = new URL(requestName);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setReadTimeout(5 * 1000);
                connection.setConnectTimeout(5 * 1000);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}
