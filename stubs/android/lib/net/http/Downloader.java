package lib.net.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import a.a.a.b.a_2;

/**
 * Stand-in for an afinal-style downloader (FinalHttp.download; not served): an HTTP GET into a
 * file on a worker thread. With resume, a partly written file is continued with a Range request;
 * the server's 416 (nothing left to send) is reported as a failure with code 416, as afinal does.
 * The callback runs on the main thread.
 */
public class Downloader {

	private static final Handler main = new Handler(Looper.getMainLooper());

	public HttpHandler<File> download(final String url, final String target, final boolean resume,
			final a_2<File> callback) {
		final HttpHandler<File> handler = new HttpHandler<File>();
		post(handler, new Runnable() {
			@Override
			public void run() {
				callback.a();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				get(url, new File(target), resume, callback, handler);
			}
		}, "Downloader").start();
		return handler;
	}

	private void get(String url, final File file, boolean resume, final a_2<File> callback,
			HttpHandler<File> handler) {
		try {
			long done = resume && file.exists() ? file.length() : 0;
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			handler.connection = c;
			c.setConnectTimeout(15000);
			c.setReadTimeout(30000);
			if (done > 0) {
				c.setRequestProperty("Range", "bytes=" + done + "-");
			}
			final int status = c.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
				final String message = c.getResponseMessage();
				c.disconnect();
				post(handler, new Runnable() {
					@Override
					public void run() {
						callback.a(new IOException("HTTP " + status), status, message == null ? "" : message);
					}
				});
				return;
			}
			if (status == HttpURLConnection.HTTP_OK) {
				done = 0;
			}
			long length = c.getContentLength();
			final long total = length < 0 ? -1 : done + length;
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			InputStream in = c.getInputStream();
			OutputStream out = new FileOutputStream(file, done > 0);
			long lastReport = 0;
			try {
				byte[] buf = new byte[8192];
				int n;
				while (!handler.stopped && (n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
					done += n;
					long now = SystemClock.uptimeMillis();
					if (now - lastReport >= 200 || done == total) {
						lastReport = now;
						final long current = done;
						post(handler, new Runnable() {
							@Override
							public void run() {
								callback.a(total < 0 ? current : total, current);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
				c.disconnect();
			}
			post(handler, new Runnable() {
				@Override
				public void run() {
					callback.a(file);
				}
			});
		} catch (final IOException e) {
			post(handler, new Runnable() {
				@Override
				public void run() {
					callback.a(e, 0, String.valueOf(e));
				}
			});
		}
	}

	private static void post(final HttpHandler<File> handler, final Runnable r) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (!handler.stopped) {
					r.run();
				}
			}
		});
	}
}
