/*
 * Parses network responses for ChannelPresenter and writes them into its ChannelList before
 * notifying the fragment. A channel-load response replaces the section list and fills only section
 * 0's rows. A list response replaces the rows (new) or appends to them (more) of the ChannelItem
 * passed as the tag. Every outcome is reported to presenter.listener with an action string and a
 * tab position; failures become ACTION_NETWORK_ERROR carrying the original request action, so that
 * a retry can resend it.
 */
package com.ralsadex.media.app.module.channel;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.util.TaskListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends each response to the handler for its action string. List requests carry their ChannelItem as
 * the tag.
 */
class ChannelLoadCallback implements TaskListener {
    final ChannelPresenter presenter;

    ChannelLoadCallback(ChannelPresenter channelpresenter) {
        presenter = channelpresenter;
    }

    @Override
    public void onError(String action, Object tag, int code)
    {
        if (presenter.listener != null) {
            // A ChannelItem tag gives its tab position, so the fragment can show a retry on that tab.
            // Any other failure reports position 0.
            if (tag instanceof ChannelItem) {
                ChannelItem section = (ChannelItem)tag;
                presenter.listener.onResult("ACTION_NETWORK_ERROR", section.getIndex(), action);
            } else {
                presenter.listener.onResult("ACTION_NETWORK_ERROR", 0, action);
            }
        }
    }

    @Override
    public void onSuccess(String action, Object tag, InputStream stream){
        if ("ACTION_CHANNEL_LOAD".equals(action))
        {
            // The parsed array is read as: 0 status, 1 result code, 3 page count, 4 categories,
            // and 5 the first section's videos.
            Object channelResult[] = ResponseParser.parseCategoryVideoResult(stream);
            AtomResult status = (AtomResult)channelResult[0];
            // A status result of "2" stops here with ACTION_CHANNEL_ERROR and leaves the sections
            // unchanged.
            if (status.result != null && status.result.equals("2")) {
            	if(presenter.listener != null) {
            		presenter.listener.onResult("ACTION_CHANNEL_ERROR", 0, action);
            	}
				return;
            }
            if ("OK".equals((String)channelResult[1]))
            {
                List channels = (List)channelResult[4];
                if (channels != null){
                	// The list is cleared before refilling so that repeated loads do not duplicate
                	// tabs.
                	presenter.channelData.getItems().clear();
                	for (int i = 0, size = channels.size(); i < size; i++) {
                		ChannelItem section = new ChannelItem();
               			section.setCategory(((Category)channels.get(i)).getToken());
               			section.setName(((Category)channels.get(i)).getUserId());
                        // Only the first section is filled from this response. The others keep
                        // null rows, so opening their tab triggers loadList. parseInt throws
                        // if the count is not numeric.
                        if (i == 0)
                        {
                            section.setTotalPage(Integer.parseInt((String)channelResult[3]));
                            List category = presenter.toVideoItems((List)channelResult[5]);
                            section.setRows(category);
                            if (category.size() > 0)
                                section.setCurrentPage(1);
                            else
                                section.setCurrentPage(0);
                        }
                        presenter.channelData.getItems().add(section);
                	}
                	
                }
            }
            // Reported even when the code was not OK, so the fragment rebuilds the tabs from
            // whatever sections the list holds.
            if (presenter.listener != null)
                presenter.listener.onResult("ACTION_CHANNEL_LOAD", 0, action);
        } else
        if ("ACTION_LIST_NEW".equals(action) || "ACTION_LIST_MORE".equals(action))
        {
            if (tag instanceof ChannelItem)
            {
                ChannelItem section = (ChannelItem)tag;
                Object listResult[] = ResponseParser.parseVideoListResult(stream);
                if ("OK".equals((String)listResult[1]))
                {
                    ArrayList videos = (ArrayList)listResult[4];
                    // A section whose tab was never loaded has null rows, so a list is created
                    // before it is cleared or appended to.
                    if (section.getRows() == null)
                        section.setRows(new ArrayList());
                    section.setTotalPage(Integer.parseInt((String)listResult[3]));
                    List items = presenter.toVideoItems(videos);
                    // For a refresh, the page is set to 1 only when items arrived, and the old
                    // rows are replaced.
                    if ("ACTION_LIST_NEW".equals(action))
                    {
                        if (items.size() > 0)
                            section.setCurrentPage(1);
                        section.getRows().clear();
                        section.setRows(items);
                    } else
                    {
                        // For a load-more, the page advances only when items arrived, and the
                        // items are appended. For example, page 2 plus 10 items becomes page 3.
                        if (items.size() > 0)
                            section.setCurrentPage(1 + section.getCurrentPage());
                        section.getRows().addAll(items);
                    }
                }
                // Uses the index that loadList or loadMore stamped on the tag, so the result
                // reaches the tab that asked.
                if (presenter.listener != null)
                    presenter.listener.onResult("ACTION_LIST_LOAD", section.getIndex(), action);
            }
        }
    }
}
