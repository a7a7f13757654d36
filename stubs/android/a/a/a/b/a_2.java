package a.a.a.b;

/**
 * Stand-in for an afinal-style HTTP callback (AjaxCallBack, under the obfuscated name the app
 * extends; not served). lib.net.http.Downloader calls it on the main thread:
 * a() started, a(total, current) progress in bytes, a(result) done,
 * a(error, code, message) failed (code: the HTTP status, or 0 for a connection error).
 */
public class a_2<T> {

	/** Started. */
	public void a() {
	}

	/** Progress: current of total bytes. */
	public void a(long total, long current) {
	}

	/** Done. */
	public void a(T result) {
	}

	/** Failed. */
	public void a(Throwable error, int errorCode, String message) {
	}
}
