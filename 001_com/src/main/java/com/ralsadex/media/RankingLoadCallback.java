package com.ralsadex.media;

import android.view.View;
import android.widget.Toast;

import com.ralsadex.media.app.bean.Link;
import com.ralsadex.media.app.bean.Tab;
import com.ralsadex.media.app.fragment.RankingFragment;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.Dimens;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.widget.SpinnerPopup;

import java.io.InputStream;
import java.util.List;

/**
 * Fills the ranking tabs from the category response and builds one fragment per item of the first
 * tab.
 */
class RankingLoadCallback implements ResponseCallback {

	final RankingActivity activity;

	RankingLoadCallback(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStream(InputStream stream) {
		// Both views are hidden before parsing starts.
		activity.loadingView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
		Object[] obj = ResponseParser
				.parseCategoryResult(stream);

		String status =  (String) obj[1];
		String message  =(String) obj[2];
		// Any exception below, such as a null tab list or an id that is not an int, is only
		// logged.
		try {
			List<Tab> tabs = (List<Tab>) obj[3];
			// Names are appended to tabNames, so each load adds to what is already there.
			for (int i = 0; i < tabs.size(); i++) {

				Tab tab = tabs.get(i);
				String tabname = tab.getName();
				activity.tabNames.add(tabname);
				List<Link> items = tab.getItems();
				activity.tabItems.put(tabname, items);// 并且添加到集合中
			}
			// With no tabs the error view is shown, and the get(0) below then ends in the catch.
			if (activity.tabNames.size() < 1) {
				activity.errorView.setVisibility(View.VISIBLE);
			}
			activity.setCategoryTitle(activity.tabNames.get(0));
			// The arrow appears only when there is more than one tab to choose from.
			if (activity.tabNames.size() <= 1) {
				activity.titleView.setCompoundDrawables(null, null, null, null);
			} else {
				activity.titleView.setCompoundDrawables(null, null,activity.arrowDrawable, null);
				activity.titleView.setCompoundDrawablePadding(Dimens.dpToPx(activity, 10.0F));
			}
			activity.categoryPopup = new SpinnerPopup(activity, activity.tabNames);
			// Every item of the first tab becomes one fragment, and each id must parse as an int.
			// For example, 3 items give 3 fragments and a visible tab bar.
			for (int i = 0; i < activity.tabItems.get(activity.tabNames.get(0)).size(); i++) {
				RankingFragment fragment = new RankingFragment();
				fragment.setLink(
						Integer.parseInt(activity.tabItems.get(activity.tabNames.get(0))
								.get(i).getId()), activity.tabItems.get(activity.tabNames.get(
								0)).get(i).getUrl());
				activity.fragments.add(fragment);
			}
			
			activity.refreshPager();
			activity.selectTab(0);

			// The tab bar, indicator and divider are shown only with two or more fragments.
			activity.tabBar
					.setVisibility(activity.fragments.size() > 1 ? View.VISIBLE
							: View.GONE);
			activity.tabIndicator
					.setVisibility(activity.fragments.size() > 1 ? View.VISIBLE
							: View.GONE);
			activity.tabDivider.setVisibility(activity.fragments.size() > 1 ? View.VISIBLE
					: View.GONE);
		} catch (Exception e) {
			LogUtil.log("TAG", e.toString()+"cccccccccccccccccccccc");
		}
	}

	@Override
	public void onConnectError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
		activity.errorView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onRequestError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
		activity.errorView.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
	}
}
