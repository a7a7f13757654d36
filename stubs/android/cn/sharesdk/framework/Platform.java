package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for ShareSDK's Platform (not served; third-party sign-in services are not rebuilt).
 * showUser signs in with a local account named for the platform (user id "NAME_local", user
 * name "NAME user", no icon), stores it in getDb() and reports onComplete on the main thread,
 * so that the app's own third-party login path runs. No network.
 */
public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;

	private final Context context;
	private PlatformDb db;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public abstract String getName();

	public PlatformDb getDb() {
		if (db == null) {
			db = new PlatformDb(context, getName(), 1);
		}
		return db;
	}

	public boolean isAuthValid() {
		return getDb().getToken() != null
				&& (getDb().getExpiresTime() == 0 || getDb().getExpiresTime() > System.currentTimeMillis());
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Whether to sign in through the platform's app; there is no such app here. */
	public void SSOSetting(boolean disabled) {
	}

	/** Signs in with the platform's local account and reports its user info (account null: the signed-in user). */
	public void showUser(String account) {
		final String userId = getName() + "_local";
		final String userName = getName() + " user";
		// The token is a random UUID that lasts seven days (604800 s); ShareSDK takes the token
		// and its expiry from the platform's sign-in.
		getDb().save(userId, userName, "", UUID.randomUUID().toString(), 7L * 24 * 3600);
		final HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", userId);
		res.put("nickname", userName);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
				}
			}
		});
	}

	/** Signs the account out (the flag keeps the cookies; there are none). */
	public void removeAccount(boolean removeCookie) {
		getDb().clear();
	}

	/** The content of one share. */
	public static class ShareParams {
		private int shareType;
		private String title;
		private String text;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
