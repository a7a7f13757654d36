/*
 * Converts between dp and pixels and reaches app resources and a layout inflater through the
 * application instance from getContext, so only the float overload of dipToPx needs a Context from
 * the caller.
 */
package com.ralsadex.media.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.ralsadex.media.MyApplication;

public class DensityUtil {
	public static Context getContext(){
		return MyApplication.getInstance();
	}
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 gives 4.5 +
	 * 0.5 = 5.
	 */
	public static int dipToPx(int dip) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	public static int pxToDip(int px) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Divides and rounds the same way: 5 px at density 1.5 gives 3.33 + 0.5, which truncates
		// to 3.
		return (int) (px / scale + 0.5f);
	}
	
	/**
	 * Truncates without adding 0.5, so 3 dp at density 1.5 gives 4, one less than the int
	 * overload.
	 */
	public static int dipToPx(Context context, float dpValue) {  
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }  
	
	public static View inflate(int layoutId){
		return LayoutInflater.from(getContext()).inflate(layoutId, null);
	}
	
	public static Resources getResources(){
		return getContext().getResources();
	}
	
	public static int getDimensionPixelSize(int id){
		return getResources().getDimensionPixelSize(id);
	}
	
	public static Drawable getDrawable(int id){
		return getResources().getDrawable(id);
	}
	
	public static int getColor(int id){
		return getResources().getColor(id);
	}
}
