/*
 * Applies a search-more reply to SearchMoreActivity, whose tag selects the list shown: 1 for live
 * items in a StatusListAdapter, 2 for video items in an HtmlListAdapter. isLoadingPage marks a
 * next-page request whose items are appended. isNewSearch marks one that needs a fresh adapter.
 * Both flags are cleared at the end of a reply that did not return early. Failures only restore
 * the views and clear isLoadingPage.
 */
package com.ralsadex.media;

import android.view.View;
import com.ralsadex.media.app.adapter.StatusListAdapter;
import com.ralsadex.media.app.adapter.HtmlListAdapter;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.List;

class SearchMoreResponseHandler implements HttpResponseListener {
   final SearchMoreActivity searchMoreActivity;

   SearchMoreResponseHandler(SearchMoreActivity searchMoreActivity) {
      this.searchMoreActivity = searchMoreActivity;
   }

   @Override
   public void onSuccess(InputStream in) {
      // Loading indicators are cleared before parsing, so they go away even when the reply is not
      // OK.
      this.searchMoreActivity.loadingView.setVisibility(View.GONE);
      this.searchMoreActivity.backView.setVisibility(View.GONE);
      this.searchMoreActivity.resultList.hideLoading();
      Object[] result = ResponseParser.parseSearchPageResult(in);
      String responseType = (String)result[1];
      if("OK".equals(responseType)) {
         String liveCount = (String)result[3];
         String videoCount = (String)result[4];
         // On a page load both lists grow, though only the one for tag is shown.
         if(this.searchMoreActivity.isLoadingPage) {
            // An empty page for the shown tab marks the list finished. Returning here leaves
            // isNewSearch and isLoadingPage as they were.
            if(this.searchMoreActivity.tag == 1 && ((List)result[5]).size() == 0) {
               this.searchMoreActivity.resultList.setFinish(true);
               return;
            }

            if(this.searchMoreActivity.tag == 2 && ((List)result[6]).size() == 0) {
               this.searchMoreActivity.resultList.setFinish(true);
               return;
            }

            this.searchMoreActivity.liveItems.addAll((List)result[5]);
            this.searchMoreActivity.videoItems.addAll((List)result[6]);
         } else {
            // Otherwise the parsed lists replace the old ones instead of being merged.
            this.searchMoreActivity.liveItems = (List)result[5];
            this.searchMoreActivity.videoItems = (List)result[6];
         }

         if(this.searchMoreActivity.tag == 1) {
            if(this.searchMoreActivity.liveItems.size() > 0) {
               // isNewSearch picks between attaching a new adapter and pushing data into the
               // existing one.
               if(this.searchMoreActivity.isNewSearch) {
                  this.searchMoreActivity.liveAdapter = new StatusListAdapter(this.searchMoreActivity, this.searchMoreActivity.liveItems);
                  this.searchMoreActivity.resultList.setAdapter(this.searchMoreActivity.liveAdapter);
               } else {
                  // This branch reuses liveAdapter, so an earlier reply must have created it.
                  this.searchMoreActivity.liveAdapter.setItems(this.searchMoreActivity.liveItems);
               }
            } else {
               // backView is shown when the shown tab has no items, as it is on failure.
               this.searchMoreActivity.backView.setVisibility(View.VISIBLE);
            }
         } else if(this.searchMoreActivity.tag == 2) {
            if(this.searchMoreActivity.videoItems.size() > 0) {
               if(this.searchMoreActivity.isNewSearch) {
                  this.searchMoreActivity.videoAdapter = new HtmlListAdapter(this.searchMoreActivity, this.searchMoreActivity.videoItems);
                  this.searchMoreActivity.resultList.setAdapter(this.searchMoreActivity.videoAdapter);
               } else {
                  this.searchMoreActivity.videoAdapter.setItems(this.searchMoreActivity.videoItems);
               }
            } else {
               this.searchMoreActivity.backView.setVisibility(View.VISIBLE);
            }
         }
      }

      // Reached for every reply that did not return early, whether OK or not.
      this.searchMoreActivity.isNewSearch = false;
      this.searchMoreActivity.isLoadingPage = false;
   }

   @Override
   public void onNetworkError() {
      this.searchMoreActivity.loadingView.setVisibility(View.GONE);
      this.searchMoreActivity.backView.setVisibility(View.VISIBLE);
      // isNewSearch is left untouched here, so if this request was a new search, the next reply
      // still builds a new adapter.
      this.searchMoreActivity.isLoadingPage = false;
      this.searchMoreActivity.resultList.hideLoading();
   }

   @Override
   public void onError() {
      this.searchMoreActivity.loadingView.setVisibility(View.GONE);
      this.searchMoreActivity.backView.setVisibility(View.VISIBLE);
      this.searchMoreActivity.isLoadingPage = false;
      this.searchMoreActivity.resultList.hideLoading();
   }
}
