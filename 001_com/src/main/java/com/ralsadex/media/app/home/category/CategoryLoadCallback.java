/*
 * Receives the replies to CategoryLoader's channel and list requests, parses them, stores the
 * result in the loader's ChannelList and reports back through the loader's ResultListener. A
 * channel reply replaces the whole item list and answers with ACTION_CHANNEL_LOAD, or with
 * ACTION_CHANNEL_ERROR for result code "2". A list reply updates the rows and page counter of the
 * ChannelItem passed with the request and answers with ACTION_LIST_LOAD at that item's index.
 * Errors become ACTION_NETWORK_ERROR.
 */
package com.ralsadex.media.app.home.category;

import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.TaskListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the responses of channel and list requests.
 *
 */
class CategoryLoadCallback implements TaskListener {

    final CategoryLoader loader;

    CategoryLoadCallback(CategoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(String reqType, Object object, int httpStatusCode) {
        if (loader.callback != null) {
            // A list request carries its ChannelItem, whose index was set by requestList or
            // requestMoreList, so the error reaches the right tab. A channel request carries null
            // and reports position 0.
            if (object instanceof ChannelItem) {
                ChannelItem item = (ChannelItem) object;
                loader.callback.onEvent("ACTION_NETWORK_ERROR", item.getIndex(), reqType);
            } else {
                loader.callback.onEvent("ACTION_NETWORK_ERROR", 0, reqType);
            }
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onSuccess(String reqType, Object object, InputStream responseStream) {
        if ("ACTION_CHANNEL_LOAD".equals(reqType)) {
            Object[] result = ResponseParser.parseCategoryVideoResult(responseStream);
            AtomResult code = (AtomResult)result[0];
            // Result code "2" marks a failed channel request; any other code, including a null
            // one, goes on to parsing.
            if(code.result != null && code.result.equals("2")){
                if (loader.callback != null) {
                    loader.callback.onEvent("ACTION_CHANNEL_ERROR", 0, reqType);
                }
            } else {
                // Items are rebuilt only when the status string in slot 1 passes this check.
                // Otherwise the old items stay, but ACTION_CHANNEL_LOAD is still sent.
                if ("".equals((String) result[1])) {
                    List channels = (List) result[4];
                    if (channels != null) {
                        // Cleared before refilling, so a reload does not duplicate tabs.
                        loader.data.getItems().clear();
                        int size = channels.size();
                        for(int i = 0; i < size; i++) {
                            ChannelItem item = new ChannelItem();
                            item.setCategory(((Category)channels.get(i)).getToken());
                            item.setName(((Category)channels.get(i)).getUserId());
                            // Only the first channel's rows come with the channel reply: slot 3 is
                            // its total count and slot 5 its entries. Page 1 is recorded only if
                            // rows arrived, so an empty first channel stays at page 0.
                            if(i == 0) {
                                item.setTotalCount(Integer.parseInt((String) result[3]));
                                List<ChannelRow> rows = loader.buildCategories((List) result[5]);
                                item.setRows(rows);
                                if (rows.size() > 0) {
                                    item.setCurrentPage(1);
                                } else {
                                    item.setCurrentPage(0);
                                }
                            }
                            loader.data.getItems().add(item);
                        }
                    }
                }
                if (loader.callback != null) {
                    loader.callback.onEvent("ACTION_CHANNEL_LOAD", 0, reqType);
                }
            }
        } else if ("ACTION_LIST_NEW".equals(reqType) || "ACTION_LIST_MORE".equals(reqType)) {
            if (object instanceof ChannelItem) {
                ChannelItem item = (ChannelItem) object;
                Object[] body = ResponseParser.parseVideoListResult(responseStream);
                if ("".equals((String) body[1])) {
                    ArrayList<ChannelEntry> channels = (ArrayList<ChannelEntry>) body[4];
                    if (item.getRows() == null) {
                        item.setRows(new ArrayList<ChannelRow>());
                    }
                    item.setTotalCount(Integer.parseInt((String) body[3]));
                    List<ChannelRow> rows = loader.buildCategories(channels);
                    // ACTION_LIST_NEW replaces the rows and resets the page to 1 when any rows
                    // came back. ACTION_LIST_MORE appends and moves the page on only for a
                    // non-empty reply, so currentPage 2 plus 10 rows becomes 3, while an empty
                    // reply keeps it at 2.
                    if ("ACTION_LIST_NEW".equals(reqType)) {
                        if (rows.size() > 0) {
                            item.setCurrentPage(1);
                        }
                        item.getRows().clear();
                        item.setRows(rows);
                    } else {
                        if (rows.size() > 0) {
                            item.setCurrentPage(item.getCurrentPage() + 1);
                        }
                        item.getRows().addAll(rows);
                    }
                }
                // Sent even when the status check fails, so the fragment still stops its refresh
                // and shows the rows or a retry.
                if (loader.callback != null) {
                    loader.callback.onEvent("ACTION_LIST_LOAD", item.getIndex(), reqType);
                }
            }
        }
    }
}
