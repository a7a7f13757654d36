/*
 * Holds the channel list for the live category screen and sends its requests through
 * RequestManager, with ChannelResponseHandler as the callback for every request. The handler reads
 * and writes listener and channels directly and calls buildGroups, so this state is shared rather
 * than passed back. Each ChannelItem tracks currentPage and totalPage, which loadMore compares
 * before asking for the next page.
 */
package com.ralsadex.media.app.module.livecategory;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.media.app.adapter.CategoryConstants;
import com.ralsadex.media.app.base.BaseData;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.bean.ChannelList;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.listener.ResultListener;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.TaskListener;

import java.util.ArrayList;
import java.util.List;

public class LiveCategoryPresenter extends BaseData {
    ResultListener listener;
    ChannelList channels;

    private TaskListener responseHandler = new ChannelResponseHandler(this);

    public LiveCategoryPresenter(Context context, ResultListener listener, Intent intent) {
        this.listener = listener;
        initChannels(intent);
    }

    public void initChannels(Intent intent) {
        channels = new ChannelList();
        // Keeps getItems non-null, so the fragment and handler can read its size before any reply.
        if (channels.getItems() == null) {
            channels.setItems(new ArrayList<ChannelItem>());
        }
    }

    /**
     * 将频道两两分组为行
     */
    List<ChannelRow> buildGroups(List<ChannelEntry> list) {
        // Entries are paired in order into rows of the first view type, and an odd count leaves a
        // last row of one: five entries give [0,1], [2,3], [4]. Null or empty input gives an empty
        // list, never null.
        List<ChannelRow> rList = new ArrayList<ChannelRow>();
        ChannelRow row = null;
        if (list == null || list.size() <= 0) {
            return rList;
        }
        int s = list.size();
        for (int i = 0; i < s; i++) {
            if (i % 2 == 0) {
                row = new ChannelRow();
                row.setViewType(CategoryConstants.viewTypes[0]);
                List<ChannelEntry> group = new ArrayList<ChannelEntry>();
                group.add(list.get(i));
                if (i + 1 < s) {
                    group.add(list.get(i + 1));
                }
                row.setEntries(group);
                rList.add(row);
            }
        }
        return rList;
    }

    /**
     * 加载所有频道
     */
    public void loadChannelList() {
        RequestManager.getInstance().openUrl("ACTION_CHANNEL_LOAD", "livecategory", ParamBuilder.buildCategoryParams(), null, responseHandler);
    }

    /**
     * 加载指定类型的频道数据
     */
    public void loadList(int index) {
        if (channels == null || channels.getItems() == null) {
            return;
        }
        if (index >= channels.getItems().size()) {
            return;
        }
        ChannelItem item = (ChannelItem) channels.getItems().get(index);
        // The index is stored on the item so the reply, which gets the item as request data, can
        // name the page to update.
        item.setIndex(index);
        // A new load always requests page "1".
        RequestManager.getInstance().openUrlOut("ACTION_LIST_NEW", index + "", "livelist", ParamBuilder.buildListParams(item.getCategory(), "1"), item, responseHandler);
    }

    public boolean loadMore(int index) {
        if (channels == null || channels.getItems() == null) {
            return false;
        }
        if (index >= channels.getItems().size()) {
            return false;
        }
        ChannelItem item = (ChannelItem) channels.getItems().get(index);
        item.setIndex(index);
        // Requests currentPage + 1 only while pages remain: page 2 of 5 asks for page 3, while
        // page 5 of 5 sends nothing and returns false.
        if (item.getCurrentPage() < item.getTotalPage()) {
            RequestManager.getInstance().openUrlOut("ACTION_LIST_MORE", index + "", "livelist", ParamBuilder.buildListParams(item.getCategory(), item.getCurrentPage() + 1 + ""), item,
                    responseHandler);
            return true;
        } else {
            return false;
        }
    }

    public ChannelList getChannels() {
        return channels;
    }
}
