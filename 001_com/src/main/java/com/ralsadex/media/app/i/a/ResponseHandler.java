/*
 * Parses the replies to CategoryPresenter's requests and turns them into onResult calls on the
 * presenter's callback. A channel reply rebuilds the presenter's ChannelItem list and fills only
 * the first channel with rows. A list reply updates the ChannelItem that was sent as request data:
 * it replaces the rows on refresh and appends them on load more. Failures report
 * ACTION_NETWORK_ERROR with the failed tag as data, so the fragment's retry views can send it
 * again. Every callback is skipped when callback is null.
 */
package com.ralsadex.media.app.i.a;

import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.TaskListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ResponseHandler
 * @Description: 请求监听
 */
class ResponseHandler implements TaskListener
{
    final CategoryPresenter presenter;

    ResponseHandler(CategoryPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String action, Object data, InputStream is)
    {
        // Dispatches on the action tag given to RequestManager.openUrl. Other tags produce no
        // callback.
        if ("ACTION_CHANNEL_LOAD".equals(action))
        {
            Object[] parseResults = ResponseParser
                .parseCategoryLiveResult(is);
            // The status object comes first in parseResults. A result of "2" is reported as a
            // channel error, with the request tag as data, and the current items are left
            // untouched.
            AtomResult status = (AtomResult) parseResults[0];
            if (status.result != null && status.result.equals("2"))
            {
                if (presenter.callback != null)
                {
                    presenter.callback.onResult(
                        "ACTION_CHANNEL_ERROR", 0, action);
                }
                return;
            }

            // Only an OK reply replaces the items. Otherwise the fragment is still told
            // ACTION_CHANNEL_LOAD and rebuilds its tabs from the items it already had.
            if ("OK".equals((String) parseResults[1]))
            {
                // 直播分类数据
                List<Category> categories = (List<Category>) parseResults[4];

                if (categories != null)
                {
                    // Cleared in place because the fragment reads this same list through
                    // getCategories.
                    presenter.categories.getItems().clear();

                    int count = categories.size();
                    for (int i = 0; i < count; i++)
                    {
                        ChannelItem section = new ChannelItem();
                        section.setCategory(categories.get(i).getToken());
                        section.setName(categories.get(i).getUserId());

                        // Only the first channel gets a total page count and rows from this reply.
                        // The other channels are added with only their category and name set.
                        if (i == 0)
                        {
                            // 默认加载第一个频道的第一页数据
                            section.setTotalPage(Integer
                                .parseInt((String) parseResults[3]));
                            List<ChannelRow> list = presenter
                                .buildRows((List<ChannelEntry>) parseResults[5]);
                            section.setRows(list);
                            // The page is set to 1 only when the first page had entries, and to 0
                            // otherwise. With page 0 and a total of 3, loadMore can still request
                            // page 1.
                            if (list.size() > 0)
                            {
                                section.setCurrentPage(1);
                            }
                            else
                            {
                                section.setCurrentPage(0);
                            }
                        }

                        presenter.categories.getItems().add(section);
                    }
                }
            }

            if (presenter.callback != null)
            {
                presenter.callback.onResult("ACTION_CHANNEL_LOAD",
                    0, null);
            }
        }
        else if ("ACTION_LIST_NEW".equals(action)
            || "ACTION_LIST_MORE".equals(action))
        {
            // Responses without a ChannelItem tag are dropped with no callback.
            if (data instanceof ChannelItem)
            {
                ChannelItem parent = (ChannelItem) data;
                Object[] parseResults = ResponseParser.parseLiveListResult(is);
                if ("OK".equals((String) parseResults[1]))
                {
                    ArrayList<ChannelEntry> list = (ArrayList<ChannelEntry>) parseResults[4];

                    // A section being loaded for the first time may have no row list yet. One is
                    // created here so that the load-more branch can append to it.
                    if (parent.getRows() == null)
                    {
                        parent.setRows(new ArrayList<ChannelRow>());
                    }

                    // The total is refreshed on every list reply, so the fragment's HAS_MORE or
                    // NO_MORE choice follows the latest count.
                    parent.setTotalPage(Integer.parseInt((String) parseResults[3]));
                    List<ChannelRow> categories = presenter.buildRows(list);
                    if ("ACTION_LIST_NEW".equals(action))
                    {
                        // 下拉刷新
                        if (categories.size() > 0)
                        {
                            // An empty refresh keeps the old page number but still clears the
                            // rows.
                            parent.setCurrentPage(1);
                        }

                        parent.getRows().clear();
                        parent.setRows(categories);
                    }
                    else
                    {
                        // 加载更多
                        if (categories.size() > 0)
                        {
                            // Example: at page 2, a reply with four entries appends two rows and
                            // sets page 3. An empty reply keeps page 2.
                            parent.setCurrentPage(parent.getCurrentPage() + 1);
                        }

                        parent.getRows().addAll(categories);
                    }
                }

                if (presenter.callback != null)
                {
                    // Sent even when the reply is not OK, so the tab is redrawn from the section.
                    // The tag passed as data tells which request finished.
                    presenter.callback.onResult("ACTION_LIST_LOAD",
                        parent.getIndex(), action);
                }
            }
        }
    }

    @Override
    public void onError(String action, Object data, int error)
    {
        if (presenter.callback != null)
        {
            // A failed list request carries its section, and the index stored on it picks the tab.
            // Any other failure, such as the channel load, reports position 0.
            if (data instanceof ChannelItem)
            {
                ChannelItem section = (ChannelItem) data;
                presenter.callback.onResult(
                    "ACTION_NETWORK_ERROR", section.getIndex(),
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
