/*
 * Turns server replies for the live category screen into presenter state and tells the presenter's
 * listener what changed. The channel-list reply rebuilds the channel items and fills only the
 * first one with rows and paging. List replies fill or extend the single ChannelItem passed
 * through as the request data. Most outcomes end in one onEvent call on the listener, if one is
 * set, and error calls carry the action name so a retry can repeat the same request.
 */
package com.ralsadex.media.app.module.livecategory;

import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.bean.Category;
import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.bean.ChannelItem;
import com.ralsadex.media.app.bean.ChannelRow;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.TaskListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class ChannelResponseHandler implements TaskListener {
    final LiveCategoryPresenter presenter;

    ChannelResponseHandler(LiveCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String action, Object d, InputStream in) {
        if ("ACTION_CHANNEL_LOAD".equals(action)) {
            // The parsed reply is read by position: [0] holds the status, [1] is "OK" on success,
            // [3] is the total page count, [4] the categories, and [5] the entries of the first
            // category.
            Object[] arr = ResponseParser.parseCategoryLiveResult(in);
            AtomResult result = (AtomResult) arr[0];
            String transId = result.result;
            // 状态为 "2" 时按频道错误处理
            if (null != transId && transId.equals("2")) {
                if (presenter.listener != null) {
                    presenter.listener.onEvent("ACTION_CHANNEL_ERROR", 0, action);
                }
            } else {
                if ("OK".equals((String) arr[1])) {
                    List<Category> list = (List<Category>) arr[4];
                    if (list != null) {
                        presenter.channels.getItems().clear();
                        int s = list.size();
                        for (int i = 0; i < s; i++) {
                            ChannelItem item = new ChannelItem();
                            item.setCategory(list.get(i).getToken());
                            item.setName(list.get(i).getUserId());
                            // Only the first channel gets rows and paging here. The others keep no
                            // rows, so the fragment requests their first page when their tab is
                            // shown. Page 1 is set when rows are present and 0 otherwise, so a
                            // later load-more asks for page 1.
                            if (i == 0) {
                                // Integer.parseInt throws NumberFormatException if the page count
                                // is not a plain integer.
                                item.setTotalPage(Integer.parseInt((String) arr[3]));
                                List<ChannelRow> firstSub = presenter.buildGroups((List<ChannelEntry>) arr[5]);
                                item.setRows(firstSub);
                                if (firstSub.size() > 0) {
                                    item.setCurrentPage(1);
                                } else {
                                    item.setCurrentPage(0);
                                }
                            }
                            presenter.channels.getItems().add(item);
                        }
                    }
                }
                // Sent even when the reply is not "OK", so the fragment redraws from whatever
                // items exist.
                if (presenter.listener != null) {
                    presenter.listener.onEvent("ACTION_CHANNEL_LOAD", 0, null);
                }
            }
        } else if ("ACTION_LIST_NEW".equals(action) || "ACTION_LIST_MORE".equals(action)) {
            // Only replies whose request data is a ChannelItem are handled; any other reply is
            // dropped without notifying the listener.
            if (d instanceof ChannelItem) {
                ChannelItem item = (ChannelItem) d;
                Object[] arr = ResponseParser.parseLiveListResult(in);
                if ("OK".equals((String) arr[1])) {
                    List<ChannelEntry> list = (ArrayList<ChannelEntry>) arr[4];
                    if (item.getRows() == null) {
                        item.setRows(new ArrayList<ChannelRow>());
                    }
                    item.setTotalPage(Integer.parseInt((String) arr[3]));
                    List<ChannelRow> group = presenter.buildGroups(list);
                    // A new load replaces the rows and resets to page 1. A load-more appends and
                    // advances the page only when rows arrived: page 2 of 5 with three entries
                    // gives two more rows and page 3.
                    if ("ACTION_LIST_NEW".equals(action)) {
                        if (group.size() > 0) {
                            item.setCurrentPage(1);
                        }
                        item.getRows().clear();
                        item.setRows(group);
                    } else {
                        if (group.size() > 0) {
                            item.setCurrentPage(item.getCurrentPage() + 1);
                        }
                        item.getRows().addAll(group);
                    }
                }
                // The item's index, set by the presenter before the request, tells the fragment
                // which page to redraw.
                if (presenter.listener != null) {
                    presenter.listener.onEvent("ACTION_LIST_LOAD", item.getIndex(), action);
                }
            }

        }

    }

    @Override
    public void onError(String action, Object d, int code) {
        if (presenter.listener != null) {
            // The index comes from the ChannelItem when there is one, so list failures reach the
            // right page, while channel-list failures use 0.
            if (d instanceof ChannelItem) {
                ChannelItem item = (ChannelItem) d;
                presenter.listener.onEvent("ACTION_NETWORK_ERROR", item.getIndex(), action);
            } else {
                presenter.listener.onEvent("ACTION_NETWORK_ERROR", 0, action);
            }

        }
    }

}
