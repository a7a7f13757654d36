/*
 * Callback contract reporting a status code with content and vendor, with an optional Intent.
 */
package com.ralsadex.media;

import android.content.Intent;

public interface StatusListener {

	void onStatus(int status, String content, String vendor);

	void onStatusWithIntent(int status, String content, String vendor, Intent intent);
}
