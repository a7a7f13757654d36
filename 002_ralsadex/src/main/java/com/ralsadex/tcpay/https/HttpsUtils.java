package com.ralsadex.tcpay.https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a request XML to the pay server off the main thread and reports back on the main thread:
 * onNetworkingFailed when the request cannot be sent, onNetworkingError when the server answers with
 * an HTTP error or the reply cannot be read, otherwise onPostExecute with the whole reply.
 * The URL's scheme decides between HTTPS and plain HTTP.
 */
public class HttpsUtils {

	public interface AppTaskListener {

		void onNetworkingError();

		void onNetworkingFailed();

		void onPostExecute(InputStream inputStream);
	}

	private static HttpsUtils instance;

	public static synchronized HttpsUtils getInstance(Context context) {
		if (instance == null) {
			instance = new HttpsUtils();
		}
		return instance;
	}

	public void runHttpsRequestWithHttpsURLConnection(final String url, final String xml,
			final AppTaskListener listener) {
		// Callbacks go through the main looper, whatever thread called this.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// 15 seconds to connect, then up to 30 seconds for each read.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(xml.getBytes("UTF-8"));
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						public void run() {
							listener.onNetworkingFailed();
						}
					});
					return;
				}
				try {
					// Any status but 200 ends in onNetworkingError, the same as an unreadable
					// reply.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + conn.getResponseCode());
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					while ((n = in.read(buf)) > 0) {
						body.write(buf, 0, n);
					}
					in.close();
					// The whole reply is read here, so the listener parses it on the main thread
					// without network I/O.
					final byte[] reply = body.toByteArray();
					handler.post(new Runnable() {
						public void run() {
							listener.onPostExecute(new ByteArrayInputStream(reply));
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						public void run() {
							listener.onNetworkingError();
						}
					});
				} finally {
					conn.disconnect();
				}
			}
		}.start();
	}
}
