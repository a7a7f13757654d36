/*
 * Holds the home screen's channel list and sends its network requests: the channel catalog, the
 * first page of one channel, or the next page of one channel. Replies go to CategoryLoadCallback,
 * which fills data and notifies callback. CategoryFragment then reads the result through getData.
 * Each list request passes its ChannelItem along, so the reply updates that exact item.
 */
package com.ralsadex.media.app.home.category;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.media.app.adapter.CategoryConstants;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.bean.ChannelList;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.base.BaseData;
import com.ralsadex.media.app.listener.ResultListener;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.TaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页频道类目列表
 *
 */
public class CategoryLoader extends BaseData {

    //callback
    ResultListener callback;

    //data
    ChannelList data;

    private TaskListener listener;

    public CategoryLoader(Context context, ResultListener callback, Intent it) {
        this.listener = new CategoryLoadCallback(this);
        this.callback = callback;
        init(it);
    }

    /**
     * A fresh ChannelList is made and given an item list if it lacks one, so later code can call
     * getItems() without a null check.
     */
    public void init(Intent intent) {
        data = new ChannelList();
        if (data.getItems() == null) {
            data.setItems(new ArrayList<ChannelItem>());
        }
    }

    /**
     * Wraps each entry in its own row of view type viewTypes[3], so three entries give three
     * single-entry rows. Null or empty input gives an empty list, never null.
     */
    List<ChannelRow> buildCategories(List<ChannelEntry> entryList) {
        List<ChannelRow> rows = new ArrayList<ChannelRow>();
        if (entryList == null || entryList.size() <= 0) return rows;
        int size = entryList.size();
        for (int i = 0; i < size; i++) {
            ChannelRow row = new ChannelRow();
            row.setViewType(CategoryConstants.viewTypes[3]);
            List<ChannelEntry> items = new ArrayList<ChannelEntry>();
            items.add(entryList.get(i));
            row.setEntries(items);
            rows.add(row);
        }
        return rows;
    }

    public void requestChannels() {
        RequestManager.getInstance().openUrl(
                "ACTION_CHANNEL_LOAD",
                "videocategory",
                ParamBuilder.build(),
                null,
                listener
        );
    }

    public void requestList(int index) {
        // Only the upper bound is checked here; CategoryFragment rejects negative indexes before
        // calling.
        if (data != null && data.getItems() != null && index < data.getItems().size()) {
            ChannelItem item = (ChannelItem) data.getItems().get(index);
            // Stores the index on the item so the callback can tell which tab a reply or error
            // belongs to.
            item.setIndex(index);
            RequestManager.getInstance().openUrlOut(
                    "ACTION_LIST_NEW",
                    index + "",
                    "videolist",
                    ParamBuilder.build("CATEGORY", item.getCategory(), "1"),
                    item,
                    listener
            );
        }
    }

    public void requestMoreList(int index) {
        if (data != null && data.getItems() != null && index < data.getItems().size()) {
            ChannelItem item = (ChannelItem) data.getItems().get(index);
            item.setIndex(index);
            // Stops at the last page: with currentPage 3 and a total of 3 nothing is sent, while
            // with currentPage 2 page 3 is requested.
            if (item.getCurrentPage() < item.getTotalPage()) {
                RequestManager.getInstance().openUrlOut(
                        "ACTION_LIST_MORE",
                        index + "",
                        "videolist",
                        ParamBuilder.build("CATEGORY", item.getCategory(), (item.getCurrentPage() + 1) + ""),
                        item,
                        listener
                );
            }
        }
    }

    public ChannelList getData() {
        return this.data;
    }
}
