package com.ralsadex.media;

import android.app.Activity;

import com.ralsadex.media.app.bean.VideoItem;
import com.ralsadex.media.app.callback.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;
import com.ralsadex.media.app.util.LogUtil;
import com.ralsadex.media.app.util.StringUtil;
import com.ralsadex.media.app.util.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;

class PersonalCenterDataCallback implements ResponseCallback {

	final PersonalCenterActivity activity;

	PersonalCenterDataCallback(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(InputStream in) {
		activity.isLoadingMore = false;
		activity.isRefreshing = false;
		Object result[] = ResponseParser.parseVideoListResult(in);
		String errCode = (String) result[1];
		String errMsg = (String) result[2];
		activity.videoCount = (String) result[5];
		if (errCode != null && "".equals(errCode)) {
			ArrayList<VideoItem> list = (ArrayList<VideoItem>) result[4];
			LogUtil.d("WWW", "视频列表个数：" + list.size());
			if (list != null) {
				if (activity.data == null) {
					LogUtil.d("WWW", "");
					if ((list.get(0)).getType() != null
							&& (list.get(0)).getType().equals("")) {
					}
					activity.adapter.setData(list);
					activity.data = list;
				} else {
					activity.adapter.addData(list);
					LogUtil.d("WWW", "" + activity.data.size());
				}
				if (list.size() >= 20) {
					activity.hasMore = true;
				} else {
					activity.hasMore = false;
				}
			}

			// 把个人信息数据设置给头视图
			activity.headerView.setAuthorData(activity.authorInfo);
			activity.headerView.setActivityData((Activity) activity.context);

			if (!StringUtil.isEmpty(activity.videoCount)) {
				activity.headerView.setVideoCnt(Integer.parseInt(activity.videoCount));
			}

		} else {

			if (activity.isLoadingMore) {
				activity.isLoadingMore = false;
				activity.page--;
			}

			if (errMsg == null) {
				errMsg = "";
			}
			ToastUtil.show(activity.context, errMsg);
		}

		LogUtil.d("WWW", "");
		activity.onLoadComplete();

		if (activity.isPullRefresh)
			activity.onRefreshComplete();

	}

	@Override
	public void onNetworkError() {
		activity.onLoadError();
		activity.isRefreshing = false;
		if (activity.isLoadingMore) {
			activity.isLoadingMore = false;
			activity.page--; // 网络异常的时候，页数减一
		}
	}

	@Override
	public void onConnectionError() {
		activity.onLoadError();
		activity.isRefreshing = false;
		if (activity.isLoadingMore) {
			activity.isLoadingMore = false;
			activity.page--;
		}
	}

}
