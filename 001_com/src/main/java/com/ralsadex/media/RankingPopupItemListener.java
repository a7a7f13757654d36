/*
 * Switches RankingActivity to the category picked in the popup. It resizes the fragments list to
 * that category's child count, reassigns each fragment's type and name, resets the tabs, and shows
 * the tab views only with two or more children.
 */
package com.ralsadex.media;

import android.view.View;

import com.ralsadex.media.app.fragment.CategoryFragment;
import com.ralsadex.media.app.widget.OnCategorySelectedListener;

class RankingPopupItemListener implements OnCategorySelectedListener {

	final RankingActivity activity;
	
	RankingPopupItemListener(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCategorySelected(int position) {
		
			int categorySize = activity.categoryLists.get(activity.categoryNames.get(position)).size();
			activity.categoryPopup.dismiss();
			
  if(activity.fragments.size()>categorySize){
				
				// Removes from the end. With 5 fragments and 3 children, indexes 4 and 3 are
				// removed.
				for (int i = activity.fragments.size(); i >categorySize; i--) {
					activity.fragments.remove(i - 1);
				}
			}else if(activity.fragments.size()<categorySize){
				// Appended fragments have no type yet; the loop below sets one for every fragment.
				for (int i = activity.fragments.size(); i < categorySize; i++) {
					CategoryFragment fragment = new CategoryFragment();
					activity.fragments.add(fragment);
				}
			}
     for (int j = 0; j <activity.fragments.size(); j++) {
    	 // Each category id must parse as an int, or parseInt throws NumberFormatException.
    	 activity.fragments.get(j).setSelectType(Integer.parseInt(activity.categoryLists.get(activity.categoryNames.get(position)).get(j).getCategoryId()),activity.categoryLists.get(activity.categoryNames.get(position)).get(j).getCategoryName());
			 }
     
			// Tab views are cleared before updateTabWidth and showCategory run for the new
			// category.
			activity.tabViews.clear();
			activity.updateTabWidth();
			activity.showCategory(position);
			activity.tabContainer.setVisibility((categorySize>1?View.VISIBLE:View.GONE));
			activity.indicatorView.setVisibility((categorySize>1?View.VISIBLE:View.GONE));
			activity.nameView.setVisibility((categorySize>1?View.VISIBLE:View.GONE));
			
		
	}
}
