/*
 * Builds the ranking screen from the child-category response. The name of each parent category
 * goes into categoryNames, and its child list goes into categoryLists under that name. The first
 * category becomes the title, and the popup is built over all the names. One CategoryFragment is
 * added per child of the first category, and then updateTabWidth and showCategory(0) refresh the
 * pager. Tabs, indicator and name view are shown only when there is more than one fragment. Both
 * error callbacks show a toast, show retry and hide loading.
 */
package com.ralsadex.media;

import android.view.View;
import android.widget.Toast;

import com.ralsadex.media.app.bean.ProgramItem;
import com.ralsadex.media.app.bean.ParentCategory;
import com.ralsadex.media.app.fragment.CategoryFragment;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.widget.CategoryPopup;

import java.io.InputStream;
import java.util.List;

class RankingLoadCallback implements HttpResponseListener {

	final RankingActivity activity;

	RankingLoadCallback(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream stream) {
		// Loading and retry are hidden before parsing, so any failure further down brings retry
		// back through the catch block.
		activity.loadingView.setVisibility(View.GONE);
		activity.retryLayout.setVisibility(View.GONE);
		Object[] obj = ResponseParser
				.parseChildCategories(stream);

		String status =  (String) obj[1];
		String message  =(String) obj[2];
		// Any exception below, such as a null tab list or an id that is not an int, is logged
		// and the retry view is shown.
		try {
			List<ParentCategory> tabs = (List<ParentCategory>) obj[3];
			// Names are appended to categoryNames, so each load adds to what is already there.
			for (int i = 0; i < tabs.size(); i++) {

				ParentCategory tab = tabs.get(i);
				String tabname = tab.getCategoryName();
				activity.categoryNames.add(tabname);
				List<ProgramItem> items = tab.getChildCategories();
				activity.categoryLists.put(tabname, items);// 并且添加到集合中
			}
			// With no categories, retry is shown, and then get(0) on the next line throws into the
			// catch, which leaves retry visible.
			if (activity.categoryNames.size() < 1) {
				activity.retryLayout.setVisibility(View.VISIBLE);
			}
			activity.setTitle(activity.categoryNames.get(0));
			// A single category has nothing to switch to, so the title loses its arrow. With two
			// or more, the arrow is set with a 10 dp gap.
			if (activity.categoryNames.size() <= 1) {
				activity.categoryView.setCompoundDrawables(null, null, null, null);
			} else {
				activity.categoryView.setCompoundDrawables(null, null,activity.arrowDown, null);
				activity.categoryView.setCompoundDrawablePadding(DensityUtil.dipToPx(activity, 10.0F));
			}
			activity.categoryPopup = new CategoryPopup(activity, activity.categoryNames);
			// For example, if the first category has children with ids "4", "7" and "9", three
			// fragments are appended and set to types 4, 7 and 9 with the matching names.
			for (int i = 0; i < activity.categoryLists.get(activity.categoryNames.get(0)).size(); i++) {
				CategoryFragment fragment = new CategoryFragment();
				fragment.setSelectType(
						Integer.parseInt(activity.categoryLists.get(activity.categoryNames.get(0))
								.get(i).getCategoryId()), activity.categoryLists.get(activity.categoryNames.get(
								0)).get(i).getCategoryName());
				activity.fragments.add(fragment);
			}
			
			activity.updateTabWidth();
			activity.showCategory(0);

			activity.tabContainer
					.setVisibility(activity.fragments.size() > 1 ? View.VISIBLE
							: View.GONE);
			activity.indicatorView
					.setVisibility(activity.fragments.size() > 1 ? View.VISIBLE
							: View.GONE);
			activity.nameView.setVisibility(activity.fragments.size() > 1 ? View.VISIBLE
					: View.GONE);
		} catch (Exception e) {
			LogUtil.log("TAG", e.toString()+"cccccccccccccccccccccc");
			activity.retryLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNetworkError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
		activity.retryLayout.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
		activity.retryLayout.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
	}
}
