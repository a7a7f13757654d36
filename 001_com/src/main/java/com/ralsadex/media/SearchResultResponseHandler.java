package com.ralsadex.media;

import com.ralsadex.media.app.bean.PlayRecord;
import com.ralsadex.media.app.bean.VideoInfo;
import com.ralsadex.media.app.bean.VideoItem;
import com.ralsadex.media.app.bean.AttentionInfo;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.List;

/**
 * Callback for the first search request; fills the live and video sections of the result screen.
 */
class SearchResultResponseHandler implements ResponseCallback {
   final SearchResultActivity searchResultActivity;

   SearchResultResponseHandler(SearchResultActivity searchResultActivity) {
      this.searchResultActivity = searchResultActivity;
   }

   @Override
   public void onStream(InputStream in) {
      // Labels and lists are reset first so that a failed or empty reply leaves nothing from the
      // previous query on screen.
      this.searchResultActivity.liveTabLabel.setText("直播");
      this.searchResultActivity.videoTabLabel.setText("视频");
      this.searchResultActivity.liveList.clear();
      this.searchResultActivity.videoList.clear();
      this.searchResultActivity.resultListView.setVisibility(8);
      // Parsed array indexes: 1 is the response type, 3 the live list, 4 the live count, 5 the
      // video list and 6 the video count. Counts arrive as strings.
      Object[] result = ResponseParser.parseSearchResult(in);
      String responseType = (String)result[1];
      if("OK".equals(responseType)) {
         this.searchResultActivity.loadingView.setVisibility(8);
         this.searchResultActivity.liveList = (List)result[3];
         String liveCount = (String)result[4];
         this.searchResultActivity.videoList = (List)result[5];
         String videoCount = (String)result[6];
         // With no hits in either category, items from rawLiveItems and rawVideoItems are shown
         // instead, under the popular-content labels.
         if(this.searchResultActivity.liveList.size() == 0 && this.searchResultActivity.videoList.size() == 0) {
            this.searchResultActivity.noResultView.setVisibility(0);
            this.searchResultActivity.fallbackShown = true;

            int i;
            // The bound is size() - 1, so 4 raw items yield 3 entries; an empty raw list yields
            // none.
            for(i = 0; i < this.searchResultActivity.rawLiveItems.size() - 1; ++i) {
               VideoInfo videoInfo = new VideoInfo();
               // The owner must exist before its subtitle is set below.
               videoInfo.setOwner(new AttentionInfo());
               VideoItem videoItem = (VideoItem)this.searchResultActivity.rawLiveItems.get(i);
               videoInfo.setRating(videoItem.getLabel());
               videoInfo.setDuration(videoItem.getSubtitle());
               videoInfo.getOwner().setSubtitle(videoItem.getDirector());
               videoInfo.setGenre(videoItem.getArea());
               videoInfo.setId(videoItem.getId());
               videoInfo.setLanguage(videoItem.getSource());
               this.searchResultActivity.liveList.add(videoInfo);
            }

            for(i = 0; i < this.searchResultActivity.rawVideoItems.size() - 1; ++i) {
               PlayRecord playRecord = new PlayRecord();
               VideoItem videoItem = (VideoItem)this.searchResultActivity.rawVideoItems.get(i);
               playRecord.setIcon(videoItem.getQuality());
               playRecord.setAuthor(new AttentionInfo());
               playRecord.setHeading(videoItem.getName());
               playRecord.getAuthor().setSubtitle(videoItem.getDirector());
               playRecord.setDate(videoItem.getStatus());
               playRecord.setDate(videoItem.getStatus());
               playRecord.setVersion(videoItem.getId());
               this.searchResultActivity.videoList.add(playRecord);
            }

            // Both counts are forced to "3" because the more buttons appear only for a count above
            // 3, so they stay hidden for this list.
            videoCount = "3";
            liveCount = "3";
            this.searchResultActivity.liveTabLabel.setText("热门直播");
            this.searchResultActivity.videoTabLabel.setText("热门视频");
         }

         if(!this.searchResultActivity.fallbackShown) {
            this.searchResultActivity.noResultView.setVisibility(8);
         }

         if(liveCount != null) {
            // Integer.parseInt throws NumberFormatException on a non-numeric count; a null count
            // takes the else branch.
            boolean enableLiveMore = Integer.parseInt(liveCount) > 3;
            this.searchResultActivity.liveMoreButton.setVisibility(enableLiveMore?0:8);
         } else {
            this.searchResultActivity.liveMoreButton.setVisibility(8);
         }

         if(videoCount != null) {
            boolean enableVideoMore = Integer.parseInt(videoCount) > 3;
            this.searchResultActivity.videoMoreButton.setVisibility(enableVideoMore?0:8);
         } else {
            this.searchResultActivity.videoMoreButton.setVisibility(8);
         }

         this.searchResultActivity.liveAdapter.setData(this.searchResultActivity.liveList);
         // The live side hides its whole section, while the video side hides only its tab label.
         if(this.searchResultActivity.liveList.size() <= 0) {
            this.searchResultActivity.liveSection.setVisibility(8);
         } else {
            this.searchResultActivity.liveSection.setVisibility(0);
         }

         this.searchResultActivity.videoAdapter.setData(this.searchResultActivity.videoList);
         if(this.searchResultActivity.videoList.size() <= 0) {
            this.searchResultActivity.videoTabLabel.setVisibility(8);
         } else {
            this.searchResultActivity.videoTabLabel.setVisibility(0);
         }
      } else {
         // Any non-OK type keeps the loading view showing; the error text changes only when the
         // type is null.
         if(responseType == null) {
            this.searchResultActivity.errorText.setText("服务器开小差了");
         }

         this.searchResultActivity.loadingView.setVisibility(0);
      }

      if("OK".equals(responseType)) {
         // Checked again after the substitute lists were built, so the no-result view stays only
         // if those are empty too.
         if(this.searchResultActivity.liveList.size() <= 0 && this.searchResultActivity.videoList.size() <= 0) {
            this.searchResultActivity.noResultView.setVisibility(0);
         }
      }

      // fallbackShown describes one reply only and is cleared after each one.
      this.searchResultActivity.fallbackShown = false;
   }

   @Override
   public void onConnectError() {
      this.searchResultActivity.resultListView.setVisibility(8);
      this.searchResultActivity.loadingView.setVisibility(0);
   }

   @Override
   public void onRequestError() {
      this.searchResultActivity.resultListView.setVisibility(8);
      this.searchResultActivity.loadingView.setVisibility(0);
   }
}
