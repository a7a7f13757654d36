/*
 * Holds the channel sections in a ChannelList and sends channel and video-list requests through
 * RequestManager, with ChannelLoadCallback writing the results back and then notifying the
 * ActionListener. loadList and loadMore stamp the section's index and pass the section itself as
 * the request tag, so the callback knows which tab to update.
 */
package com.ralsadex.media.app.module.channel;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.media.app.adapter.CategoryConstants;
import com.ralsadex.media.app.base.BaseData;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.bean.ChannelList;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.g.ActionListener;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.TaskListener;
import com.ralsadex.media.app.parser.ParamBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChannelPresenter extends BaseData {
	/**
	 * Both fields are package-visible so that ChannelLoadCallback can read and write them
	 * directly.
	 */
	ActionListener listener;
	ChannelList channelData;
	private TaskListener callback = new ChannelLoadCallback(this);
	
	public ChannelPresenter(Context ctx, ActionListener listener, Intent intent) {
		this.listener = listener;
		initData(intent);
	}

	public void initData(Intent intent) {
		// A new list on every call, with items made non-null, so the callback can clear and add
		// without null checks.
		channelData = new ChannelList();
		if (channelData.getItems() == null) {
			channelData.setItems(new ArrayList<ChannelItem>());
		}
		
	}
	
	// Wraps each video in its own single-item category row
	List<ChannelRow> toVideoItems(List<ChannelEntry> videos) {
		// Always returns a list, which is empty for null or empty input. For example, 5 videos
		// give 5 rows of one video each, all of view type CategoryConstants.viewTypes[3].
		List<ChannelRow> subs = new ArrayList<ChannelRow>();
		if (videos != null && videos.size() > 0) {
			int size = videos.size();
			for (int i = 0; i < size; i++) {
				ChannelRow category = new ChannelRow();
				category.setViewType(CategoryConstants.viewTypes[3]);
				List<ChannelEntry> vList = new ArrayList<ChannelEntry>();
				vList.add(videos.get(i));
				category.setEntries(vList);
				subs.add(category);
			}
		}
		return subs;
	}
	
	public void loadChannels() {
		// No tag is passed, so a failure here is reported at position 0.
		RequestManager.getInstance().openUrl("ACTION_CHANNEL_LOAD", "videocategory", ParamBuilder.build(), null, callback);
	}
	
	public void loadList(int position) {
		// Only the upper bound is checked here; ChannelFragment rejects negative positions before
		// calling.
		if (channelData != null && channelData.getItems() != null && position < channelData.getItems().size()) {
			ChannelItem section = (ChannelItem) channelData.getItems().get(position);
			// The index is set before the request so that the callback's result targets this tab.
			section.setIndex(position);
			RequestManager.getInstance().openUrlOut("ACTION_LIST_NEW", position+"", "videolist", ParamBuilder.build("CATEGORY", section.getCategory(), "1"), section, callback);
		}
	}
	
	public void loadMore(int position) {
		if (channelData != null && channelData.getItems() != null && position < channelData.getItems().size()) {
			ChannelItem section = (ChannelItem) channelData.getItems().get(position);
			section.setIndex(position);
			// Asks for page+1 only while page is below totalPage. With page 3 and totalPage 3, nothing
			// is sent and no callback follows.
			if (section.getCurrentPage() < section.getTotalPage()) {
				RequestManager.getInstance().openUrlOut("ACTION_LIST_MORE", position+"", "videolist", ParamBuilder.build("CATEGORY", section.getCategory(), (section.getCurrentPage()+1)+""), section, callback);
			}
		}
	}
    
	public ChannelList getChannelData() {
		return channelData;
	}
}
