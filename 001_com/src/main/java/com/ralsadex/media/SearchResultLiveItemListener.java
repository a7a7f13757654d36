package com.ralsadex.media;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.ralsadex.media.app.bean.LiveItem;

/**
 * Hides the soft keyboard, then opens the live room of the clicked row. position indexes liveItems
 * directly, so that list must match the adapter's data.
 */
class SearchResultLiveItemListener implements AdapterView.OnItemClickListener {
   final SearchResultActivity searchResultActivity;

   SearchResultLiveItemListener(SearchResultActivity searchResultActivity) {
      this.searchResultActivity = searchResultActivity;
   }

   @Override
   public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
      ((InputMethodManager)this.searchResultActivity.getSystemService("input_method")).hideSoftInputFromWindow(this.searchResultActivity.searchInput.getWindowToken(), 0);
      this.searchResultActivity.openLive(((LiveItem)this.searchResultActivity.liveItems.get(position)).getId());
   }
}
