package com.ralsadex.media.app.module.channel;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.media.app.adapter.RowBuilder;
import com.ralsadex.media.app.base.BaseData;
import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.bean.Section;
import com.ralsadex.media.app.bean.SectionList;
import com.ralsadex.media.app.bean.VideoItem;
import com.ralsadex.media.app.g.ActionListener;
import com.ralsadex.media.app.net.HttpManager;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the section list for the channel tabs and sends the network requests. Every response goes
 * through one shared callback, which writes into channelData.
 */
public class ChannelPresenter extends BaseData {
	ActionListener listener;
	SectionList channelData;
	private ResponseCallback callback = new ChannelLoadCallback(this);
	
	public ChannelPresenter(Context ctx, ActionListener listener, Intent intent) {
		this.listener = listener;
		initData(intent);
	}

	public void initData(Intent intent) {
		channelData = new SectionList();
		// Makes sure sections is an empty list, never null, so later calls can read, clear and add
		// to it without checking.
		if (channelData.getSections() == null) {
			channelData.setSections(new ArrayList<Section>());
		}
		
	}
	
	// Wraps each video in its own single-item category row
	List<Category> toVideoItems(List<VideoItem> videos) {
		// Always returns a list, which is empty for null or empty input. For example, 5 videos
		// give 5 rows of one video each, all titled from RowBuilder.titles[3].
		List<Category> subs = new ArrayList<Category>();
		if (videos != null && videos.size() > 0) {
			int size = videos.size();
			for (int i = 0; i < size; i++) {
				Category category = new Category();
				category.setTitle(RowBuilder.titles[3]);
				List<VideoItem> vList = new ArrayList<VideoItem>();
				vList.add(videos.get(i));
				category.setVideos(vList);
				subs.add(category);
			}
		}
		return subs;
	}
	
	public void loadChannels() {
		HttpManager.getInstance().request("ACTION_CHANNEL_LOAD", "videocategory", UrlBuilder.baseParams(), null, callback);
	}
	
	/**
	 * Requests page 1 of a section. The section is passed as the tag, and its position is set
	 * first so the callback can report results and errors to the right tab.
	 */
	public void loadList(int position) {
		if (channelData != null && channelData.getSections() != null && position < channelData.getSections().size()) {
			Section section = (Section) channelData.getSections().get(position);
			section.setPosition(position);
			HttpManager.getInstance().requestWithKey("ACTION_LIST_NEW", position+"", "videolist", UrlBuilder.queryParams("CATEGORY", section.getTitle(), "1"), section, callback);
		}
	}
	
	public void loadMore(int position) {
		if (channelData != null && channelData.getSections() != null && position < channelData.getSections().size()) {
			Section section = (Section) channelData.getSections().get(position);
			section.setPosition(position);
			// Asks for page+1 only while page is below count2. With page 3 and count2 3, nothing
			// is sent and no callback follows.
			if (section.getPage() < section.getCount2()) {
				HttpManager.getInstance().requestWithKey("ACTION_LIST_MORE", position+"", "videolist", UrlBuilder.queryParams("CATEGORY", section.getTitle(), (section.getPage()+1)+""), section, callback);
			}
		}
	}
    
	public SectionList getChannelData() {
		return channelData;
	}
}
