/*
 * Consumes one page of the video list for PersonalCenterActivity and updates its paging state. On
 * an OK code, the first page replaces the adapter's items, later pages are appended, and the
 * header view gets author data and the video count. On failure, network error or error, a pending
 * refresh is cancelled and pageNumber steps back by one. Every path clears exited and calls
 * onLoadMore.
 */
package com.ralsadex.media;

import android.app.Activity;

import com.ralsadex.media.app.bean.ChannelEntry;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.StringUtil;
import com.ralsadex.media.app.util.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;

class PersonalCenterDataCallback implements HttpResponseListener {

	final PersonalCenterActivity activity;

	PersonalCenterDataCallback(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream in) {
		activity.exited = false;
		Object result[] = ResponseParser.parseVideoListResult(in);
		String errCode = (String) result[1];
		String errMsg = (String) result[2];
		// Stored before the code is checked, so even a failed reply overwrites videoCount.
		activity.videoCount = (String) result[5];
		if (errCode != null && "OK".equals(errCode)) {
			activity.pendingRefresh = false;
			ArrayList<ChannelEntry> list = (ArrayList<ChannelEntry>) result[4];
			LogUtil.log("WWW", "视频列表个数：" + (list == null ? 0 : list.size()));
			if (list != null) {
				// A null videoList marks the first page: setItems replaces the adapter contents
				// and the list is kept. Later pages only append to the adapter, and videoList is
				// not reassigned.
				if (activity.videoList == null) {
					LogUtil.log("WWW", "");
					if (!list.isEmpty() && (list.get(0)).getType() != null
							&& (list.get(0)).getType().equals("")) {
					}
					activity.adapter.setItems(list);
					activity.videoList = list;
				} else {
					activity.adapter.appendItems(list);
					LogUtil.log("WWW", "" + activity.videoList.size());
				}
				// Sets loading from the page size: 20 or more items give true, e.g. 20 gives true
				// and 7 gives false.
				if (list.size() >= 20) {
					activity.loading = true;
				} else {
					activity.loading = false;
				}
			}

			// 把个人信息数据设置给头视图
			activity.headerView.setAuthorData(activity.authorInfo);
			activity.headerView.setActivityData((Activity) activity.context);

			if (!StringUtil.isEmpty(activity.videoCount)) {
				// parseInt throws NumberFormatException if videoCount is not numeric text.
				activity.headerView.setVideoCnt(Integer.parseInt(activity.videoCount));
			}

		} else {

			if (activity.pendingRefresh) {
				activity.pendingRefresh = false;
				activity.pageNumber--;
			}

			if (errMsg == null) {
				errMsg = "";
			}
			ToastUtil.show(activity.context, errMsg);
		}

		LogUtil.log("WWW", "");
		activity.onLoadMore();

		// Only onSuccess ends a refresh; the two error callbacks leave refreshing unchanged.
		if (activity.refreshing)
			activity.finishRefresh();

	}

	@Override
	public void onNetworkError() {
		activity.onLoadMore();
		activity.exited = false;
		if (activity.pendingRefresh) {
			activity.pendingRefresh = false;
			activity.pageNumber--; // 网络异常的时候，页数减一
		}
	}

	@Override
	public void onError() {
		activity.onLoadMore();
		activity.exited = false;
		if (activity.pendingRefresh) {
			activity.pendingRefresh = false;
			activity.pageNumber--;
		}
	}

}
