package com.ralsadex.media.app.widget;

/**
 * 脚步的状态
 */
public enum FooterState {

	/**
	 * 有更多
	 */
	HAS_MORE,
	/**
	 * 没有更多
	 */
	NO_MORE,
	/**
	 * 加载中
	 */
	LOADING,
	/**
	 * 脚步隐藏
	 */
	FOOTER_GONE,
	/**
	 * 脚步显示
	 */
	FOOTER_VISIABLE,
	
	ERROR,
	RESET
}
