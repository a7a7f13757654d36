package com.ralsadex.media;

import com.ralsadex.media.app.adapter.SearchLiveAdapter;
import com.ralsadex.media.app.adapter.SearchVideoAdapter;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.List;

/**
 * Callback for a "load more" search request; it writes the results straight into the activity's
 * fields and views.
 */
class SearchMoreResponseHandler implements ResponseCallback {
   final SearchMoreActivity searchMoreActivity;

   SearchMoreResponseHandler(SearchMoreActivity searchMoreActivity) {
      this.searchMoreActivity = searchMoreActivity;
   }

   @Override
   public void onStream(InputStream in) {
      // 8 is View.GONE and 0 is View.VISIBLE. Both views are hidden before parsing, so only the
      // branches below can show the empty view again.
      this.searchMoreActivity.progressView.setVisibility(8);
      this.searchMoreActivity.emptyView.setVisibility(8);
      this.searchMoreActivity.listView.onLoadComplete();
      // The parsed array is read by index: 1 is the response type, 5 the live list and 6 the video
      // list.
      Object[] result = ResponseParser.parseSearchLiveResult(in);
      String responseType = (String)result[1];
      if("OK".equals(responseType)) {
         String liveCount = (String)result[3];
         String videoCount = (String)result[4];
         // While paging, an empty page for the active search type marks the list as exhausted and
         // returns here, so the flag resets at the end are not reached on this path.
         if(this.searchMoreActivity.loadingMore) {
            if(this.searchMoreActivity.searchType == 1 && ((List)result[5]).size() == 0) {
               this.searchMoreActivity.listView.setNoMoreData(true);
               return;
            }

            if(this.searchMoreActivity.searchType == 2 && ((List)result[6]).size() == 0) {
               this.searchMoreActivity.listView.setNoMoreData(true);
               return;
            }

            // Both lists are appended, not only the one for the shown type.
            this.searchMoreActivity.liveList.addAll((List)result[5]);
            this.searchMoreActivity.videoList.addAll((List)result[6]);
         } else {
            // A fresh search replaces the lists with the parsed ones instead of appending to them.
            this.searchMoreActivity.liveList = (List)result[5];
            this.searchMoreActivity.videoList = (List)result[6];
         }

         if(this.searchMoreActivity.searchType == 1) {
            if(this.searchMoreActivity.liveList.size() > 0) {
               // resetAdapter picks between attaching a new adapter and pushing data into the
               // existing one.
               if(this.searchMoreActivity.resetAdapter) {
                  this.searchMoreActivity.liveAdapter = new SearchLiveAdapter(this.searchMoreActivity, this.searchMoreActivity.liveList);
                  this.searchMoreActivity.listView.setAdapter(this.searchMoreActivity.liveAdapter);
               } else {
                  this.searchMoreActivity.liveAdapter.setData(this.searchMoreActivity.liveList);
               }
            } else {
               this.searchMoreActivity.emptyView.setVisibility(0);
            }
         } else if(this.searchMoreActivity.searchType == 2) {
            if(this.searchMoreActivity.videoList.size() > 0) {
               if(this.searchMoreActivity.resetAdapter) {
                  this.searchMoreActivity.videoAdapter = new SearchVideoAdapter(this.searchMoreActivity, this.searchMoreActivity.videoList);
                  this.searchMoreActivity.listView.setAdapter(this.searchMoreActivity.videoAdapter);
               } else {
                  this.searchMoreActivity.videoAdapter.setData(this.searchMoreActivity.videoList);
               }
            } else {
               this.searchMoreActivity.emptyView.setVisibility(0);
            }
         }
      }

      // Reached for any non-OK type too, so such a reply also ends the paging state.
      this.searchMoreActivity.resetAdapter = false;
      this.searchMoreActivity.loadingMore = false;
   }

   @Override
   public void onConnectError() {
      this.searchMoreActivity.progressView.setVisibility(8);
      this.searchMoreActivity.emptyView.setVisibility(0);
      this.searchMoreActivity.loadingMore = false;
      this.searchMoreActivity.listView.onLoadComplete();
   }

   @Override
   public void onRequestError() {
      this.searchMoreActivity.progressView.setVisibility(8);
      this.searchMoreActivity.emptyView.setVisibility(0);
      this.searchMoreActivity.loadingMore = false;
      this.searchMoreActivity.listView.onLoadComplete();
   }
}
