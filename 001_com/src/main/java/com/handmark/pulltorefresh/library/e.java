package com.handmark.pulltorefresh.library;

/*
 *
 * Load more state
 *
 *
 */
public enum e {
	/**
	 * P2RLV.setResult handles every constant; this one changes no footer view.
	 */
	REFRESH_COMPLETED, // 刷新完毕
	HAS_MORE, // 有更多
	NO_MORE, // 没有更多
	LOADING, // 正在加载更多
	ERROR // 加载出错
}
