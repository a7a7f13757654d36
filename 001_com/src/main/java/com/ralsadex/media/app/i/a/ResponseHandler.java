package com.ralsadex.media.app.i.a;

import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.bean.Option;
import com.ralsadex.media.app.bean.Section;
import com.ralsadex.media.app.bean.VideoItem;
import com.ralsadex.media.app.base.ResponseStatus;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.m.ResponseCallback;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ResponseHandler
 * @Description: 请求监听
 */
class ResponseHandler implements ResponseCallback
{
    final CategoryPresenter presenter;

    ResponseHandler(CategoryPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(String action, Object data, InputStream is)
    {
        // Dispatches on the action tag given to HttpManager.request. Other tags produce no
        // callback.
        if ("ACTION_CHANNEL_LOAD".equals(action))
        {
            Object[] parseResults = ResponseParser
                .parseCategoryLiveResult(is);
            ResponseStatus status = (ResponseStatus) parseResults[0];
            // Status "2" is reported as ACTION_CHANNEL_ERROR, with the original action as data so
            // the retry click can replay it. Sections stay unchanged.
            if (status.first != null && status.first.equals("2"))
            {
                if (presenter.callback != null)
                {
                    presenter.callback.onResult(
                        "ACTION_CHANNEL_ERROR", 0, action);
                }
                return;
            }

            if ("OK".equals((String) parseResults[1]))
            {
                // 直播分类数据
                List<Option> categories = (List<Option>) parseResults[4];

                if (categories != null)
                {
                    // Sections are rebuilt only when parsing returned a list; otherwise the
                    // previous sections remain.
                    presenter.categories.getSections().clear();

                    int count = categories.size();
                    for (int i = 0; i < count; i++)
                    {
                        Section section = new Section();
                        section.setTitle(categories.get(i).getKey());
                        section.setLink(categories.get(i).getLabel());

                        // The channel response also carries the first channel's first page: its
                        // count in index 3 and its items in index 5. Only section 0 is filled
                        // here; the others load when opened.
                        if (i == 0)
                        {
                            // 默认加载第一个频道的第一页数据
                            section.setCount2(Integer
                                .parseInt((String) parseResults[3]));
                            List<Category> list = presenter
                                .buildRows((List<VideoItem>) parseResults[5]);
                            section.setCategories(list);
                            // With no rows the page stays 0, so loadMore will still ask for page
                            // 1.
                            if (list.size() > 0)
                            {
                                section.setPage(1);
                            }
                            else
                            {
                                section.setPage(0);
                            }
                        }

                        presenter.categories.getSections().add(section);
                    }
                }
            }

            // Sent even when the result was not OK, so the fragment always leaves its loading
            // state and builds tabs from whatever sections exist.
            if (presenter.callback != null)
            {
                presenter.callback.onResult("ACTION_CHANNEL_LOAD",
                    0, null);
            }
        }
        else if ("ACTION_LIST_NEW".equals(action)
            || "ACTION_LIST_MORE".equals(action))
        {
            // Responses without a Section tag are dropped with no callback.
            if (data instanceof Section)
            {
                Section parent = (Section) data;
                Object[] parseResults = ResponseParser.parseLiveListResult(is);
                if ("OK".equals((String) parseResults[1]))
                {
                    ArrayList<VideoItem> list = (ArrayList<VideoItem>) parseResults[4];

                    if (parent.getCategories() == null)
                    {
                        parent.setCategories(new ArrayList<Category>());
                    }

                    parent.setCount2(Integer.parseInt((String) parseResults[3]));
                    List<Category> categories = presenter.buildRows(list);
                    if ("ACTION_LIST_NEW".equals(action))
                    {
                        // 下拉刷新
                        if (categories.size() > 0)
                        {
                            // A refresh sets page 1 only when rows came back; an empty refresh
                            // keeps the old page number.
                            parent.setPage(1);
                        }

                        // Clears the old list object before replacing it, so anything still
                        // holding that list sees it emptied.
                        parent.getCategories().clear();
                        parent.setCategories(categories);
                    }
                    else
                    {
                        // 加载更多
                        if (categories.size() > 0)
                        {
                            // The page advances only on a non-empty result, so the next loadMore
                            // asks for the same page again.
                            parent.setPage(parent.getPage() + 1);
                        }

                        parent.getCategories().addAll(categories);
                    }
                }

                // Reported even when parsing was not OK, with the request action as data, so the
                // tab always updates its footer and load state.
                if (presenter.callback != null)
                {
                    presenter.callback.onResult("ACTION_LIST_LOAD",
                        parent.getPosition(), action);
                }
            }
        }
    }

    @Override
    public void onError(String action, Object data, int error)
    {
        if (presenter.callback != null)
        {
            // List requests report their tab index. The channel request has no section and reports
            // position 0.
            if (data instanceof Section)
            {
                Section section = (Section) data;
                presenter.callback.onResult(
                    "ACTION_NETWORK_ERROR", section.getPosition(),
                    action);
            }
            else
            {
                presenter.callback.onResult(
                    "ACTION_NETWORK_ERROR", 0, action);
            }
        }
    }
}
