package com.ralsadex.media.app.widget.swipemenulistview;

import android.content.Context;

/**
 * One button of a {@link SwipeMenu}: title, background resource, width in px, title size in sp and colour.
 */
public class SwipeMenuItem {
	private Context context;
	private String title;
	/**
	 * A resource id. 0 leaves the button without a background.
	 */
	private int background;
	/**
	 * Used directly as the button's layout width in pixels, so 0 leaves it with no width.
	 */
	private int width;
	/**
	 * Applied in sp only when above 0. Otherwise the default text size stays.
	 */
	private int titleSize;
	private int titleColor;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}
}
