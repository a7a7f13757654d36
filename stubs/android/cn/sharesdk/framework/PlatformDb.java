package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for ShareSDK's PlatformDb (not served): the signed-in account of one platform, kept in
 * the app's preferences "sharesdk_NAME".
 */
public class PlatformDb {

	private final SharedPreferences prefs;
	private final String platformName;
	private final int version;

	PlatformDb(Context context, String platformName, int version) {
		this.prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
		this.platformName = platformName;
		this.version = version;
	}

	void save(String userId, String userName, String userIcon, String token, long expiresIn) {
		prefs.edit().putString("userId", userId).putString("userName", userName)
				.putString("userIcon", userIcon).putString("token", token).putLong("expiresIn", expiresIn)
				.putLong("expiresTime", System.currentTimeMillis() + expiresIn * 1000L).commit();
	}

	void clear() {
		prefs.edit().clear().commit();
	}

	public String getUserId() {
		return prefs.getString("userId", null);
	}

	public String getUserName() {
		return prefs.getString("userName", null);
	}

	public String getUserIcon() {
		return prefs.getString("userIcon", null);
	}

	public String getToken() {
		return prefs.getString("token", null);
	}

	public long getExpiresIn() {
		return prefs.getLong("expiresIn", 0L);
	}

	public long getExpiresTime() {
		return prefs.getLong("expiresTime", 0L);
	}

	public String getPlatformNname() {
		return platformName;
	}

	public int getPlatformVersion() {
		return version;
	}
}
