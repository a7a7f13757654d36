/*
 * Loads the ranking category tree for RankingActivity. On success it hides the loading and retry
 * views and fills categoryNames and categoryLists from the parsed parents. It then sets the title
 * and popup, and builds one CategoryFragment per child of the first parent. Any exception in that
 * work shows the retry layout; network failure and error both toast and show retry.
 */
package com.ralsadex.media;

import android.view.View;
import android.widget.Toast;

import com.ralsadex.media.app.bean.ParentCategory;
import com.ralsadex.media.app.bean.ProgramItem;
import com.ralsadex.media.app.fragment.CategoryFragment;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.DensityUtil;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.widget.CategoryPopup;

import java.io.InputStream;
import java.util.List;

class RankingResponseCallback implements HttpResponseListener {

	final RankingActivity activity;
	
	RankingResponseCallback(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
		activity.retryLayout.setVisibility(View.VISIBLE);
		activity. loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(InputStream result) {
		activity. loadingView.setVisibility(View.GONE);
		activity. retryLayout.setVisibility(View.GONE);
	
		// obj[3] holds the List of ParentCategory.
		Object[] obj =ResponseParser.parseChildCategories(result);
		String resultCode = (String) obj[1];
		String resultMsg = (String) obj[2];
		try {
			List<ParentCategory> categories = (List<ParentCategory>) obj[3];
			for(int i=0;i<categories.size();i++){
			ParentCategory category=categories.get(i);
			String folderName=category.getCategoryName();
			// Names keep list order while the map is keyed by name. Two parents with the same name
			// give duplicate names but one map entry, holding the later child list.
			activity.categoryNames.add(folderName);
			List<ProgramItem>  items=category.getChildCategories();
			activity.categoryLists.put(folderName, items);
			}
			// With no categories the retry layout is shown. The get(0) below then throws, and the
			// catch handles it.
			if(activity.categoryNames.size()<1){
				activity. retryLayout.setVisibility(View.VISIBLE);
				}
			
			activity.setTitle(activity.categoryNames.get(0));
			// The drop-down arrow appears only when there is more than one parent to choose, with
			// 10 dp padding beside the text.
			if(activity.categoryNames.size()<=1){
				activity.categoryView.setCompoundDrawables(null, null, null, null);
			}else{
				activity.categoryView.setCompoundDrawables(null, null, activity.arrowDown, null);
				activity.categoryView.setCompoundDrawablePadding(DensityUtil.dipToPx(activity, 10.0F));
			}
			//设置下拉列表数据
			activity.categoryPopup=new CategoryPopup(activity, activity.categoryNames);
			// Fragments are built only for the first parent's children; RankingPopupItemListener
			// resizes them when another parent is chosen.
			for (int i = 0; i < activity.categoryLists.get(activity.categoryNames.get(0)).size(); i++) {
				CategoryFragment fragment = new CategoryFragment();
				fragment.setSelectType(Integer.parseInt(activity.categoryLists.get(activity.categoryNames.get(0)).get(i).getCategoryId()),activity.categoryLists.get(activity.categoryNames.get(0)).get(i).getCategoryName());
				activity.fragments.add(fragment);
			}
			activity.updateTabWidth();
			
			// 定位到第一个tab
			activity. showCategory(0);
			// The tab strip, indicator and name view are visible only with two or more fragments.
			activity.tabContainer.setVisibility((activity.fragments.size()>1?View.VISIBLE:View.GONE));
			activity.indicatorView.setVisibility((activity.fragments.size()>1?View.VISIBLE:View.GONE));
			activity. nameView.setVisibility((activity.fragments.size()>1?View.VISIBLE:View.GONE));
		} catch (Exception e) {
			LogUtil.log("TAG", e.toString() + "cccccccccccccccccccccc");
			activity.retryLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError() {
		Toast.makeText(activity, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
		activity.retryLayout.setVisibility(View.VISIBLE);
		activity. loadingView.setVisibility(View.GONE);
	}
}
