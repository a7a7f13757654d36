/*
 * Fills SearchResultActivity with the results of one search. The live and video lists are cleared,
 * replaced from the parsed reply and pushed into the existing liveAdapter and videoAdapter. When
 * both lists come back empty, popular items from liveEntities and videoEntities are mapped into
 * them and the more links are hidden. Counts above 3 reveal the more containers. A non-OK reply or
 * a failure shows emptyView instead.
 */
package com.ralsadex.media;

import android.view.View;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.AuthorInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.List;

class SearchResultResponseHandler implements HttpResponseListener {
   final SearchResultActivity searchResultActivity;

   SearchResultResponseHandler(SearchResultActivity searchResultActivity) {
      this.searchResultActivity = searchResultActivity;
   }

   @Override
   public void onSuccess(InputStream in) {
      // The section labels are reset on each reply because the substitute path below renames them.
      this.searchResultActivity.liveMoreText.setText("直播");
      this.searchResultActivity.videoMoreText.setText("视频");
      // Clearing these lists before parsing empties them even on a failed reply. On OK they are
      // then replaced by the parsed lists, and any substitute items are added to those.
      this.searchResultActivity.liveItems.clear();
      this.searchResultActivity.videoItems.clear();
      this.searchResultActivity.loadingView.setVisibility(View.GONE);
      Object[] result = ResponseParser.parseSearchResult(in);
      String responseType = (String)result[1];
      if("OK".equals(responseType)) {
         this.searchResultActivity.emptyView.setVisibility(View.GONE);
         // result[3] and result[5] hold the lists, and result[4] and result[6] hold their total
         // counts as strings.
         this.searchResultActivity.liveItems = (List)result[3];
         String liveCount = (String)result[4];
         this.searchResultActivity.videoItems = (List)result[5];
         String videoCount = (String)result[6];
         // With no hits in either category, items from liveEntities and videoEntities are shown
         // instead, under the popular-content labels.
         if(this.searchResultActivity.liveItems.size() == 0 && this.searchResultActivity.videoItems.size() == 0) {
            this.searchResultActivity.retryButton.setVisibility(View.VISIBLE);
            // Setting hasLoaded here keeps retryButton visible at the check below.
            this.searchResultActivity.hasLoaded = true;

            int i;
            for(i = 0; i < this.searchResultActivity.liveEntities.size() - 1; ++i) {
               // Each ChannelEntry is copied field by field into a new LiveItem that the live
               // adapter can show.
               LiveItem videoInfo = new LiveItem();
               // The author must exist before its name is set below.
               videoInfo.setAuthor(new AuthorInfo());
               ChannelEntry videoItem = (ChannelEntry)this.searchResultActivity.liveEntities.get(i);
               videoInfo.setTitle(videoItem.getTitle());
               videoInfo.setLiveIcon(videoItem.getLiveIcon());
               videoInfo.getAuthor().setName(videoItem.getAuthorNickname());
               videoInfo.setViewNum(videoItem.getViewNum());
               videoInfo.setId(videoItem.getId());
               videoInfo.setStatus(videoItem.getStatus());
               this.searchResultActivity.liveItems.add(videoInfo);
            }

            for(i = 0; i < this.searchResultActivity.videoEntities.size() - 1; ++i) {
               // Video entries become MediaItems, whose video id and id both take the entry's id.
               MediaItem playRecord = new MediaItem();
               ChannelEntry videoItem = (ChannelEntry)this.searchResultActivity.videoEntities.get(i);
               playRecord.setTitle(videoItem.getTitle());
               playRecord.setAuthor(new AuthorInfo());
               playRecord.setVideoId(videoItem.getId());
               playRecord.getAuthor().setName(videoItem.getAuthorNickname());
               playRecord.setVideoIcon(videoItem.getVideoIcon());
               playRecord.setVideoIcon(videoItem.getVideoIcon());
               playRecord.setId(videoItem.getId());
               this.searchResultActivity.videoItems.add(playRecord);
            }

            // Forcing both counts to 3 makes the greater-than-3 tests below false, so both more
            // containers are hidden for substitute items.
            videoCount = "3";
            liveCount = "3";
            this.searchResultActivity.liveMoreText.setText("热门直播");
            this.searchResultActivity.videoMoreText.setText("热门视频");
         }

         if(!this.searchResultActivity.hasLoaded) {
            this.searchResultActivity.retryButton.setVisibility(View.GONE);
         }

         if(liveCount != null) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE. A count of 4 shows the container
            // and 3 hides it, while a non-numeric count throws NumberFormatException.
            boolean enableLiveMore = Integer.parseInt(liveCount) > 3;
            this.searchResultActivity.liveMoreContainer.setVisibility(enableLiveMore?0:8);
         } else {
            this.searchResultActivity.liveMoreContainer.setVisibility(View.GONE);
         }

         if(videoCount != null) {
            boolean enableVideoMore = Integer.parseInt(videoCount) > 3;
            this.searchResultActivity.videoMoreContainer.setVisibility(enableVideoMore?0:8);
         } else {
            this.searchResultActivity.videoMoreContainer.setVisibility(View.GONE);
         }

         // The adapters live across replies and only receive the new list, so they must exist
         // before the first reply.
         this.searchResultActivity.liveAdapter.setItems(this.searchResultActivity.liveItems);
         // resultContainer follows the live list only.
         if(this.searchResultActivity.liveItems.size() <= 0) {
            this.searchResultActivity.resultContainer.setVisibility(View.GONE);
         } else {
            this.searchResultActivity.resultContainer.setVisibility(View.VISIBLE);
         }

         this.searchResultActivity.videoAdapter.setItems(this.searchResultActivity.videoItems);
         if(this.searchResultActivity.videoItems.size() <= 0) {
            // For videos, the section title is hidden rather than a container when there are no
            // items.
            this.searchResultActivity.videoMoreText.setVisibility(View.GONE);
         } else {
            this.searchResultActivity.videoMoreText.setVisibility(View.VISIBLE);
         }
      } else {
         // Any non-OK type shows the empty view; the error text changes only when the
         // type is null.
         if(responseType == null) {
            this.searchResultActivity.liveTitle.setText("服务器开小差了");
         }

         this.searchResultActivity.emptyView.setVisibility(View.VISIBLE);
      }

      if("OK".equals(responseType)) {
         if(this.searchResultActivity.liveItems.size() <= 0 && this.searchResultActivity.videoItems.size() <= 0) {
            this.searchResultActivity.retryButton.setVisibility(View.VISIBLE);
         }
      }

      // hasLoaded describes one reply only and is cleared after each one.
      this.searchResultActivity.hasLoaded = false;
   }

   @Override
   public void onNetworkError() {
      this.searchResultActivity.loadingView.setVisibility(View.GONE);
      // Failures keep the previous lists and adapters but cover them with emptyView.
      this.searchResultActivity.emptyView.setVisibility(View.VISIBLE);
   }

   @Override
   public void onError() {
      this.searchResultActivity.loadingView.setVisibility(View.GONE);
      this.searchResultActivity.emptyView.setVisibility(View.VISIBLE);
   }
}
