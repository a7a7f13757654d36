package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.fragment.RankingFragment;
import com.ralsadex.media.app.widget.OnItemSelectedListener;

class RankingMenuItemListener implements OnItemSelectedListener {

	final RankingActivity activity;
	RankingMenuItemListener(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int position) {
		int itemsCount = activity.tabItems.get(
				activity.tabNames.get(position)).size();
		activity.categoryPopup.dismiss();
		if (activity.fragments.size() > itemsCount) {
			// Removes from the end. For example, 5 fragments and 3 items removes indices 4 and 3.
			for (int i = activity.fragments.size(); i > itemsCount; i--) {
				activity.fragments.remove(i - 1);
			}
		} else if (activity.fragments.size() < itemsCount) {
			for (int i = activity.fragments.size(); i < itemsCount; i++) {
				RankingFragment fragment = new RankingFragment();
				activity.fragments.add(fragment);
			}
		}
		for (int i = 0; i < activity.fragments.size(); i++) {
			activity.fragments
					.get(i)
					.setLink(Integer
							.parseInt(activity.tabItems.get(
									activity.tabNames.get(position))
									.get(i).getId()),
							activity.tabItems.get(
									activity.tabNames
											.get(position))
									.get(i).getUrl());

		}
		// The page cache is cleared before the pager is refreshed.
		activity.pageCache.clear();
		activity.refreshPager();
		activity.selectTab(position);

		// Here itemsCount equals fragments.size(), so the bars show only for two or more items.
		activity.tabBar
				.setVisibility(itemsCount > 1 ? View.VISIBLE
						: View.GONE);
		activity.tabIndicator
				.setVisibility(itemsCount > 1 ? View.VISIBLE
						: View.GONE);
		activity.tabDivider
				.setVisibility(itemsCount > 1 ? View.VISIBLE
						: View.GONE);
	}

}
