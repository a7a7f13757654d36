package lib.net.http;

/**
 * Stand-in for an afinal-style running request (HttpHandler; not served): what
 * Downloader.download hands back, to stop the download.
 */
public class HttpHandler<T> {

	volatile boolean stopped;
	volatile java.net.HttpURLConnection connection;

	/** Stops the download; its callback hears nothing more. The part already written stays, for a resume. */
	public void stop() {
		stopped = true;
		java.net.HttpURLConnection c = connection;
		if (c != null) {
			c.disconnect();
		}
	}
}
