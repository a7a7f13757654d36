/*
 * Fills SearchResultActivity from a search reply that holds a live list and a video list.
 * onSuccess parses the stream: index 1 is the result code, 3 and 5 are the lists, and 4 and 6 are
 * their totals as strings. When neither list has items, both sections are filled from the
 * activity's liveEntities and videoEntities under "hot" titles. Each section's "more" container is
 * shown only when its total exceeds 3. Both lists are then pushed to their adapters and the
 * containers are toggled by emptiness. A code other than OK, and either error handler, show
 * emptyView.
 */
package com.ralsadex.media;

import android.view.View;
import com.ralsadex.media.app.bean.AuthorInfo;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.List;

class SearchResultCallback implements HttpResponseListener {
    final SearchResultActivity activity;

    SearchResultCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InputStream result) {
        this.activity.liveMoreText.setText("直播");
        this.activity.videoMoreText.setText("视频");
        // The old lists are emptied before parsing. They are then replaced by the parsed lists
        // when the code is OK.
        this.activity.liveItems.clear();
        this.activity.videoItems.clear();
        this.activity.loadingView.setVisibility(View.GONE);
        Object[] objects = ResponseParser.parseSearchResult(result);
        String resultCode = (String) objects[1];
        if ("OK".equals(resultCode)) {
            String liveNumberStr;
            String videoNumberStr;
            this.activity.emptyView.setVisibility(View.GONE);
            this.activity.liveItems = (List) objects[3];
            liveNumberStr = (String) objects[4];
            this.activity.videoItems = (List) objects[5];
            videoNumberStr = (String) objects[6];
            // When both lists are empty, the sections fall back to copies of the activity's entity
            // lists.
            if (this.activity.liveItems.size() == 0 && this.activity.videoItems.size() == 0) {
                this.activity.retryButton.setVisibility(View.VISIBLE);
                // hasLoaded keeps retryButton visible past the check below. It is cleared again at
                // the end of onSuccess.
                this.activity.hasLoaded = true;
                // The loop stops at size minus 1, so the last entry is not copied. For example, 4
                // entries give 3 items, and 0 or 1 entries give none.
                for (int i = 0; i < this.activity.liveEntities.size() - 1; i++) {
                    LiveItem liveItem = new LiveItem();
                    liveItem.setAuthor(new AuthorInfo());
                    // Each entry is copied field by field into a new LiveItem, and the author name
                    // goes into a fresh AuthorInfo.
                    ChannelEntry channelEntry = (ChannelEntry) this.activity.liveEntities.get(i);
                    liveItem.setTitle(channelEntry.getTitle());
                    liveItem.setLiveIcon(channelEntry.getLiveIcon());
                    liveItem.getAuthor().setName(channelEntry.getAuthorNickname());
                    liveItem.setViewNum(channelEntry.getViewNum());
                    liveItem.setId(channelEntry.getId());
                    liveItem.setStatus(channelEntry.getStatus());
                    // Items are added to the list the parser returned, which now sits in the
                    // activity's field.
                    this.activity.liveItems.add(liveItem);
                }
                // This loop has the same bound as the live loop above, so the last video entry is
                // skipped too.
                for (int i2 = 0; i2 < this.activity.videoEntities.size() - 1; i2++) {
                    MediaItem mediaItem = new MediaItem();
                    ChannelEntry entry = (ChannelEntry) this.activity.videoEntities.get(i2);
                    mediaItem.setTitle(entry.getTitle());
                    mediaItem.setAuthor(new AuthorInfo());
                    mediaItem.setVideoId(entry.getId());
                    mediaItem.getAuthor().setName(entry.getAuthorNickname());
                    mediaItem.setVideoIcon(entry.getVideoIcon());
                    mediaItem.setVideoIcon(entry.getVideoIcon());
                    mediaItem.setId(entry.getId());
                    this.activity.videoItems.add(mediaItem);
                }
                // The totals are forced to "3" so that the check below (3 > 3 is false) hides both
                // "more" containers for the fallback.
                liveNumberStr = "3";
                videoNumberStr = "3";
                this.activity.liveMoreText.setText("热门直播");
                this.activity.videoMoreText.setText("热门视频");
            }
            if (!this.activity.hasLoaded) {
                this.activity.retryButton.setVisibility(View.GONE);
            }
            if (liveNumberStr != null) {
                // Visibility 0 is VISIBLE and 8 is GONE: a total of "5" shows the container and
                // "3" hides it. parseInt expects a plain decimal string.
                this.activity.liveMoreContainer.setVisibility(Integer.parseInt(liveNumberStr) > 3 ? 0 : 8);
            } else {
                this.activity.liveMoreContainer.setVisibility(View.GONE);
            }
            if (videoNumberStr != null) {
                this.activity.videoMoreContainer.setVisibility(Integer.parseInt(videoNumberStr) > 3 ? 0 : 8);
            } else {
                this.activity.videoMoreContainer.setVisibility(View.GONE);
            }
            // Only setItems is called, so liveAdapter and videoAdapter must already exist before
            // the first reply arrives.
            this.activity.liveAdapter.setItems(this.activity.liveItems);
            // resultContainer follows the live list only. videoMoreText below follows the video
            // list.
            if (this.activity.liveItems.size() <= 0) {
                this.activity.resultContainer.setVisibility(View.GONE);
            } else {
                this.activity.resultContainer.setVisibility(View.VISIBLE);
            }


            this.activity.videoAdapter.setItems(this.activity.videoItems);

            if (this.activity.videoItems.size() <= 0) {
                this.activity.videoMoreText.setVisibility(View.GONE);
            } else {
                this.activity.videoMoreText.setVisibility(View.VISIBLE);
            }
        } else {
            // A null code also sets liveTitle to a server-trouble message. Any code other than OK
            // shows emptyView.
            if (resultCode == null) {
                this.activity.liveTitle.setText("服务器开小差了");
            }

            // no data
            this.activity.emptyView.setVisibility(View.VISIBLE);
        }
        // If the lists are still empty after the fallback, retryButton stays visible. For example,
        // this happens when each entity list holds at most one entry.
        if ("OK".equals(resultCode) && this.activity.liveItems.size() <= 0 && this.activity.videoItems.size() <= 0) {
            this.activity.retryButton.setVisibility(View.VISIBLE);
        }
        this.activity.hasLoaded = false;
    }

    @Override
    public void onNetworkError() {
        // Errors leave the lists and adapters as they were and only swap the loading view for
        // emptyView.
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.emptyView.setVisibility(View.VISIBLE);
    }
}
