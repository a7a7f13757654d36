/*
 * Switches the ranking screen to the category picked in the popup. The fragments list is resized
 * to that category's child count, and each fragment is rebound to the child at the same index.
 * Then the tabs and pager are refreshed at the chosen position, and the tabs show only when there
 * are at least two children.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.fragment.CategoryFragment;
import com.ralsadex.media.app.widget.OnItemSelectedListener;

class RankingMenuItemListener implements OnItemSelectedListener {

	final RankingActivity activity;
	RankingMenuItemListener(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int position) {
		int itemsCount = activity.categoryLists.get(
				activity.categoryNames.get(position)).size();
		activity.categoryPopup.dismiss();
		// Example: with 5 fragments and 3 children, the loop removes indexes 4 and then 3 from the
		// end. With 2 fragments and 3 children, one new fragment is appended. Either way the sizes
		// match before the rebinding loop.
		if (activity.fragments.size() > itemsCount) {
			for (int i = activity.fragments.size(); i > itemsCount; i--) {
				activity.fragments.remove(i - 1);
			}
		} else if (activity.fragments.size() < itemsCount) {
			for (int i = activity.fragments.size(); i < itemsCount; i++) {
				CategoryFragment fragment = new CategoryFragment();
				activity.fragments.add(fragment);
			}
		}
		for (int i = 0; i < activity.fragments.size(); i++) {
			activity.fragments
					.get(i)
					.setSelectType(Integer
							.parseInt(activity.categoryLists.get(
									activity.categoryNames.get(position))
									.get(i).getCategoryId()),
							activity.categoryLists.get(
									activity.categoryNames
											.get(position))
									.get(i).getCategoryName());

		}
		// The tab views are cleared before the pager is refreshed.
		activity.tabViews.clear();
		activity.updateTabWidth();
		activity.showCategory(position);

		activity.tabContainer
				.setVisibility(itemsCount > 1 ? View.VISIBLE
						: View.GONE);
		activity.indicatorView
				.setVisibility(itemsCount > 1 ? View.VISIBLE
						: View.GONE);
		activity.nameView
				.setVisibility(itemsCount > 1 ? View.VISIBLE
						: View.GONE);
	}

}
