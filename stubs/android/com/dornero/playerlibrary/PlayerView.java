package com.dornero.playerlibrary;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Stand-in for the player library's libVLC video view (not served; the video engine is not
 * rebuilt). It renders nothing: it keeps the player's state (url, playing, position, duration)
 * and reports it, with the method names the app calls:
 * a(url) loads and plays, b() plays from the start, c() resumes, d() pauses, e() stops,
 * f() releases, g() tells whether it plays. The duration and video size are read from the
 * media's metadata when it loads; the position runs with the clock while playing.
 */
public class PlayerView extends FrameLayout {

	/** The native video engine; this stand-in has none, so the surfaces stay unattached. */
	Renderer libVlc;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable ticker = new PlayerViewUpdateTask(this);
	private d changeListener;
	private e sizeListener;
	private String url;
	private boolean playing;
	private long position;
	private long playingSince;
	private long length;
	private int videoWidth;
	private int videoHeight;
	private int networkCache;
	private int loadId;

	public PlayerView(Context context) {
		this(context, null);
	}

	public PlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SurfaceView surface = new SurfaceView(context);
		surface.getHolder().addCallback(new PlayerSurfaceCallback(this));
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		SurfaceView subtitles = new SurfaceView(context);
		subtitles.getHolder().addCallback(new SubtitlesSurfaceCallback(this));
		addView(subtitles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Network cache in ms (kept; nothing is buffered here). */
	public void setNetWorkCache(int ms) {
		networkCache = ms;
	}

	public void setOnChangeListener(d listener) {
		changeListener = listener;
	}

	public void setOnSurfaceSizeChangedListener(e listener) {
		sizeListener = listener;
	}

	/** Loads url and plays it once its metadata is read; reports a() then, or b() if it cannot be read. */
	public void a(String url) {
		this.url = url;
		playing = false;
		position = 0;
		length = 0;
		final int id = ++loadId;
		final String source = url;
		new Thread(new Runnable() {
			@Override
			public void run() {
				long len = 0;
				int w = 0, h = 0;
				boolean ok = source != null && source.length() > 0;
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				try {
					if (ok) {
						if (source.startsWith("http")) {
							retriever.setDataSource(source, new HashMap<String, String>());
						} else {
							retriever.setDataSource(source);
						}
						len = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
						w = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
						h = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
					}
				} catch (RuntimeException ex) {
					ok = false;
				} finally {
					try {
						retriever.release();
					} catch (Exception ignored) {
					}
				}
				final boolean loaded = ok;
				final long l = len;
				final int vw = w, vh = h;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (id != loadId) {
							return;
						}
						if (!loaded) {
							if (changeListener != null) {
								changeListener.b();
							}
							return;
						}
						length = l;
						videoWidth = vw;
						videoHeight = vh;
						play();
						if (changeListener != null) {
							changeListener.a();
						}
						if (sizeListener != null && vw > 0 && vh > 0) {
							sizeListener.a(vw, vh);
						}
					}
				});
			}
		}).start();
	}

	private static long parse(String s) {
		try {
			return s == null ? 0 : Long.parseLong(s.trim());
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	private void play() {
		if (!playing && url != null) {
			playing = true;
			playingSince = SystemClock.uptimeMillis();
			handler.removeCallbacks(ticker);
			handler.postDelayed(ticker, 500);
		}
	}

	/** Plays from the start. */
	public void b() {
		position = 0;
		playing = false;
		play();
	}

	/** Resumes. */
	public void c() {
		play();
	}

	/** Pauses. */
	public void d() {
		position = getTime();
		playing = false;
		handler.removeCallbacks(ticker);
	}

	/** Stops and goes back to the start. */
	public void e() {
		d();
		position = 0;
	}

	/** Releases the media. */
	public void f() {
		e();
		url = null;
		loadId++;
	}

	/** Whether it plays. */
	public boolean g() {
		return playing;
	}

	/** Runs while playing: reports the end of the media. */
	void update() {
		if (!playing) {
			return;
		}
		if (length > 0 && getTime() >= length) {
			position = length;
			playing = false;
			if (changeListener != null) {
				changeListener.c();
			}
			return;
		}
		handler.postDelayed(ticker, 500);
	}

	/** Position in ms. */
	public long getTime() {
		long t = playing ? position + SystemClock.uptimeMillis() - playingSince : position;
		return length > 0 && t > length ? length : t;
	}

	/** Duration in ms; 0 while unknown. */
	public long getLength() {
		return length;
	}

	public void setTime(long ms) {
		position = ms < 0 ? 0 : ms;
		playingSince = SystemClock.uptimeMillis();
	}

	public int getVisiableVideoWidth() {
		return videoWidth;
	}

	public int getVisiableVideoHeight() {
		return videoHeight;
	}

	/** Surface and video sizes (kept; nothing is drawn). */
	public void setSurfaceSize(int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
		requestLayout();
	}

	/** The native engine's surface hooks. */
	interface Renderer {

		void attachSurface(Surface surface, PlayerView view);

		void detachSurface();

		void attachSubtitlesSurface(Surface surface);

		void detachSubtitlesSurface();
	}
}
