package com.ralsadex.media.app.util;

import android.content.Context;

/**
 * 应用管理：保存应用的Context
 */
public class AppManager {
	private static AppManager instance;
	private Context context;

	private AppManager() {
	}

	/**
	 * Synchronized so two threads calling first at once cannot create two instances.
	 */
	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void init(Context context) {
		// The application context is kept, so holding it for the app's lifetime does not pin an
		// Activity.
		this.context = context.getApplicationContext();
	}
}
