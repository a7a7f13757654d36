/*
 * Handles a tap on a banner page. It picks the AdvItem at the pager position modulo the adapter's
 * current banner count, then acts on the item's type string. BROWSER-URL opens the value in an
 * external viewer. WEBVIEW-URL opens AdvWebViewActivity, going through LoginActivity first when
 * login is required. VIDEO starts VideoDetailActivity and LIVE asks MainActivity to open a live
 * room. The adapter's banners and context fields are read at click time, so a list swapped in by
 * setBanners is used.
 */
package com.ralsadex.media.app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.ralsadex.media.AdvWebViewActivity;
import com.ralsadex.media.LoginActivity;
import com.ralsadex.media.MainActivity;
import com.ralsadex.media.MyApplication;
import com.ralsadex.media.VideoDetailActivity;
import com.ralsadex.media.app.bean.AdvItem;
import com.ralsadex.media.app.util.ClickFilter;

class BannerClickListener implements View.OnClickListener {

	final BannerAdapter adapter;
	private final int position;

	BannerClickListener(BannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Example: position 10 with 4 banners selects index 2. This needs a non-empty list.
		AdvItem item = adapter.banners.get(position % adapter.banners.size());
		// Items without an id are ignored whatever their type.
		if (item == null || item.getId() == null)
			return;
		if (item.getType() != null && item.getType().equals("BROWSER-URL")) {

			// Only a value of exactly one space counts as blank here.
			if (item.getValue() != null && !item.getValue().equals(" ")) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				if (item.getValue().trim().contains("http://")
						|| item.getValue().trim().contains("https://")) {
					Uri content_url = Uri.parse(item.getValue().trim());
					intent.setData(content_url);
				} else {
					Uri content_url = Uri.parse("http://"
							+ item.getValue().trim());
					intent.setData(content_url);
				}
				adapter.context.startActivity(intent);
			} else {
				System.out.println("URL is null");
			}

		} else if (item.getType() != null
				&& item.getType().equals("WEBVIEW-URL")) {

			if (item.getValue() != null && !item.getValue().equals(" ")) {
				if (item.getRequired() != null
						&& item.getRequired().equals("LOGIN")) {
					// In debug mode the login step is skipped and the web view opens directly.
					if (MyApplication.getInstance().debugMode) {
						Intent intent = new Intent();
						intent.putExtra("TITLE", item.getTitle());
						intent.putExtra("URL", item.getValue());
						intent.setClass(adapter.context, AdvWebViewActivity.class);
						adapter.context.startActivity(intent);
					} else {
						// The login screen is started for a result with request code 1, and the
						// title and URL are passed along. This cast needs the context to be a
						// MainActivity.
						Intent autoLogin = new Intent();
						autoLogin.setClass(adapter.context, LoginActivity.class);
						autoLogin.putExtra("ACTION", "webView");
						autoLogin.putExtra("TITLE", item.getTitle());
						autoLogin.putExtra("URL", item.getValue());
						((MainActivity) adapter.context).startActivityForResult(
								autoLogin, 1);
					}
				} else {
					Intent intent = new Intent();
					intent.putExtra("TITLE", item.getTitle());
					intent.putExtra("URL", item.getValue());
					intent.setClass(adapter.context, AdvWebViewActivity.class);
					adapter.context.startActivity(intent);
				}
			}

		} else if (item.getType() != null && item.getType().equals("VIDEO")) {
			Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
			Log.e("mediadev","*************videoid is "+item.getValue());
			intent.putExtra("videoid", item.getValue());
			adapter.context.startActivity(intent);
		} else if (item.getType() != null && item.getType().equals("LIVE") && item.getValue() != null) {
			// Repeated taps that ClickFilter reports as too fast are dropped before a room is
			// opened. Types that match no branch do nothing.
			if (ClickFilter.isFastClick()) {
				return;
			}
			((MainActivity)adapter.context).openLiveRoomOrLogin(item.getValue());
		}
	}
}
