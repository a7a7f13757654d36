/*
 * Builds FrameLayout params sized to the full screen width, with the height scaled to keep a given
 * width-to-height ratio.
 */
package com.ralsadex.media.app.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.media.app.common.ScreenUtil;

public class LayoutParamsUtil{
	//创建测量后屏幕宽度的LayoutParams
	public static FrameLayout.LayoutParams getScaledLayoutParams(Context context, int width, int height){
		int screenwidth = ScreenUtil.getScreenWidth(context);
		// Integer math with the multiply first: a 16 by 9 ratio on a 1080 px screen gives 9 * 1080
		// / 16 = 607, and a width of 0 throws ArithmeticException.
		int screenheight = height * screenwidth / width;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.width = screenwidth;
		lp.height = screenheight;
		return lp;
	}
}
