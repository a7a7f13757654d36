package com.ralsadex.media;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.ralsadex.media.app.bean.MediaItem;

/**
 * Hides the soft keyboard and opens VideoDetailActivity. The id travels under "videoid" and comes
 * from MediaItem.getVideoId(), which the substitute-list mapping fills with the item id.
 */
class SearchResultVideoItemListener implements AdapterView.OnItemClickListener {
   final SearchResultActivity searchResultActivity;

   SearchResultVideoItemListener(SearchResultActivity searchResultActivity) {
      this.searchResultActivity = searchResultActivity;
   }

   @Override
   public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
      ((InputMethodManager)this.searchResultActivity.getSystemService("input_method")).hideSoftInputFromWindow(this.searchResultActivity.searchInput.getWindowToken(), 0);
      Intent intent = new Intent(this.searchResultActivity, VideoDetailActivity.class);
      intent.putExtra("videoid", ((MediaItem)this.searchResultActivity.videoItems.get(position)).getVideoId());
      this.searchResultActivity.startActivity(intent);
   }
}
