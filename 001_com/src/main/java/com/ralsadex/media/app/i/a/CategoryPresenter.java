package com.ralsadex.media.app.i.a;

import android.content.Context;
import android.content.Intent;

import com.ralsadex.media.app.a.RowBuilder;
import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.bean.Section;
import com.ralsadex.media.app.bean.SectionList;
import com.ralsadex.media.app.bean.VideoItem;
import com.ralsadex.media.app.base.BaseData;
import com.ralsadex.media.app.g.ActionListener;
import com.ralsadex.media.app.parser.UrlBuilder;
import com.ralsadex.media.app.m.HttpManager;
import com.ralsadex.media.app.m.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CategoryPresenter
 * @Description: 频道视图逻辑
 */
public class CategoryPresenter extends BaseData
{
    ActionListener callback;
    SectionList categories;
    /**
     * One handler per presenter, holding a back reference, so every HTTP result for this presenter
     * arrives through it.
     */
    private ResponseCallback loader = new ResponseHandler(this);

    public CategoryPresenter(Context context, ActionListener callback, Intent data)
    {
        this.callback = callback;
        initModel(data);
    }

    public void initModel(Intent intent)
    {
        // Always starts with a new list, and the null check means getSections() is never null for
        // later callers.
        categories = new SectionList();
        if (categories.getSections() == null)
        {
            categories.setSections(new ArrayList<Section>());
        }
    }

    /**
     * 直播列表多列
     * @param lists
     * @return
     */
    List<Category> buildRows(List<VideoItem> lists)
    {
        // Pairs items into two-column rows. For example, 5 items give rows [0,1], [2,3], [4], so
        // an odd count leaves one item in the last row. Null or empty input returns an empty list,
        // never null.
        List<Category> categories = new ArrayList<Category>();
        if (lists != null && lists.size() > 0)
        {
            Category category = null;
            int count = lists.size();
            for (int i = 0; i < count; i++)
            {
                if (i % 2 == 0)
                {
                    category = new Category();
                    category.setType(RowBuilder.types[0]);
                    List<VideoItem> videos = new ArrayList<VideoItem>();
                    videos.add(lists.get(i));// 每行的第一个
                    if ((i + 1) < count)// 第二个
                    {
                        videos.add(lists.get(i + 1));
                    }
                    category.setVideos(videos);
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
        HttpManager.getInstance().request("ACTION_CHANNEL_LOAD",
            "livecategory", UrlBuilder.channelsUrl(), null,
            loader);
    }

    /**
     * 加载某个频道
     * @param index
     */
    public void loadList(int index)
    {
        if (categories != null && categories.getSections() != null
            && index < categories.getSections().size())
        {
            Section section = categories.getSections().get(index);
            // The section carries its own index so the response handler can report which tab
            // finished.
            section.setPosition(index);
            // 默认加载第1页
            HttpManager.getInstance().request("ACTION_LIST_NEW",
                index + "", "livelist",
                UrlBuilder.listUrl(section.getTitle(), 1 + ""), section, loader);
        }
    }

    /**
     * 加载更多
     * @param index
     * @return
     */
    public boolean loadMore(int index)
    {
        if (categories != null && categories.getSections() != null
            && index < categories.getSections().size())
        {
            Section section = categories.getSections().get(index);
            section.setPosition(index);
            // Sends a request only while the page is below getCount2(). With page 3 and count 3,
            // nothing is sent and false tells the caller to skip the loading state.
            if (section.getPage() < section.getCount2())
            {
                // 下一页数据
                HttpManager.getInstance().request("ACTION_LIST_MORE",
                    index + "", "livelist",
                    UrlBuilder.listUrl(section.getTitle(),
                        (section.getPage() + 1) + ""), section, loader);
                return true;
            }
        }
        return false;
    }

    public SectionList getCategories()
    {
        return categories;
    }
}
