/*
 * Holds the channel list model and sends the network requests behind CategoryFragment's actions.
 * Every request goes through RequestManager with one shared ResponseHandler, which parses the
 * reply, updates categories and reports to callback. List requests carry their ChannelItem as
 * data, so the handler knows which channel to update. buildRows turns flat entry lists into
 * two-column rows for both the channel and the list replies.
 */
package com.ralsadex.media.app.i.a;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.media.app.adapter.CategoryConstants;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.bean.ChannelList;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.base.BaseData;
import com.ralsadex.media.app.g.ActionListener;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.util.TaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CategoryPresenter
 * @Description: 频道视图逻辑
 */
public class CategoryPresenter extends BaseData
{
    ActionListener callback;
    /**
     * Shared with ResponseHandler, which clears, refills and changes it in place. The fragment
     * reads the same object through getCategories.
     */
    ChannelList categories;
    private TaskListener loader = new ResponseHandler(this);

    public CategoryPresenter(Context context, ActionListener callback, Intent data)
    {
        this.callback = callback;
        initModel(data);
    }

    public void initModel(Intent intent)
    {
        // Always starts with a new list, and the null check means getItems() is never null for
        // later callers.
        categories = new ChannelList();
        if (categories.getItems() == null)
        {
            categories.setItems(new ArrayList<ChannelItem>());
        }
    }

    /**
     * 直播列表多列
     * @param lists
     * @return
     */
    List<ChannelRow> buildRows(List<ChannelEntry> lists)
    {
        // Pairs entries into rows of two, each with the first view type. Five entries give rows
        // [0,1], [2,3] and [4]. Null or empty input returns an empty list and never null, which
        // ResponseHandler relies on when it calls size.
        List<ChannelRow> categories = new ArrayList<ChannelRow>();
        if (lists != null && lists.size() > 0)
        {
            ChannelRow category = null;
            int count = lists.size();
            for (int i = 0; i < count; i++)
            {
                if (i % 2 == 0)
                {
                    category = new ChannelRow();
                    category.setViewType(CategoryConstants.viewTypes[0]);
                    List<ChannelEntry> videos = new ArrayList<ChannelEntry>();
                    videos.add(lists.get(i));// 每行的第一个
                    if ((i + 1) < count)// 第二个
                    {
                        videos.add(lists.get(i + 1));
                    }
                    category.setEntries(videos);
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    /**
     * 加载频道
     */
    public void loadChannels()
    {
        // The channel request carries no data object. ResponseHandler fills categories and then
        // reports ACTION_CHANNEL_LOAD or an error.
        RequestManager.getInstance().openUrl("ACTION_CHANNEL_LOAD",
            "livecategory", ParamBuilder.categoryParams(), null,
            loader);
    }

    /**
     * 加载某个频道
     * @param index
     */
    public void loadList(int index)
    {
        // Only the upper bound is checked here. The callers in CategoryFragment have already
        // rejected negative indexes.
        if (categories != null && categories.getItems() != null
            && index < categories.getItems().size())
        {
            ChannelItem section = categories.getItems().get(index);
            // The index is stored on the section because the response carries only the section,
            // and ResponseHandler reports the position from it.
            section.setIndex(index);
            // 默认加载第1页
            RequestManager.getInstance().openUrlOut("ACTION_LIST_NEW",
                index + "", "livelist",
                ParamBuilder.buildListParams(section.getCategory(), 1 + ""), section, loader);
        }
    }

    /**
     * 加载更多
     * @param index
     * @return
     */
    public boolean loadMore(int index)
    {
        if (categories != null && categories.getItems() != null
            && index < categories.getItems().size())
        {
            ChannelItem section = categories.getItems().get(index);
            section.setIndex(index);
            // Sends a request only while the page is below getTotalPage(). With page 3 and count 3,
            // nothing is sent and false tells the caller to skip the loading state.
            if (section.getCurrentPage() < section.getTotalPage())
            {
                // 下一页数据
                RequestManager.getInstance().openUrlOut("ACTION_LIST_MORE",
                    index + "", "livelist",
                    ParamBuilder.buildListParams(section.getCategory(),
                        (section.getCurrentPage() + 1) + ""), section, loader);
                return true;
            }
        }
        return false;
    }

    public ChannelList getCategories()
    {
        return categories;
    }
}
