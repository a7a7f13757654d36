/*
 * Maps the view-type codes from CategoryConstants to row views. createItemView builds ListView
 * views for codes 0 to 2, and createViewHolder builds the RecyclerView holder for code 3 from the
 * video card layout. Any other code makes either method return null, so callers must allow for
 * that.
 */
package com.ralsadex.media.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.media.R;
import com.ralsadex.media.app.ui.BaseBindableView;
import com.ralsadex.media.app.ui.BaseItemHolder;
import com.ralsadex.media.app.ui.GridPlayView;
import com.ralsadex.media.app.ui.TabShortcutView;
import com.ralsadex.media.app.ui.TwoPlayView;
import com.ralsadex.media.app.ui.VideoItemHolder;

public class ViewHolderFactory implements CategoryConstants {
	public static BaseBindableView createItemView(Context paramContext, int viewType) {
		BaseBindableView localBaseBindableView = null;

		// Codes are compared with the array entries rather than literals: 0 gives a TwoPlayView, 1
		// a GridPlayView and 2 a TabShortcutView.
		if (viewTypes[0] == viewType) {
			localBaseBindableView = new TwoPlayView(paramContext);
			return localBaseBindableView;
		} else if (viewTypes[1] == viewType) {
			localBaseBindableView = new GridPlayView(paramContext);
			return localBaseBindableView;
		} else if (viewTypes[2] == viewType) {
			localBaseBindableView = new TabShortcutView(paramContext);
			return localBaseBindableView;
		}

		return localBaseBindableView;
	}
	public static BaseItemHolder createViewHolder(Context paramContext, int viewType, ViewGroup parent) {
		BaseItemHolder localBaseItemHolder = null;
		
		if (viewTypes[3] == viewType) {
			View view = LayoutInflater.from(paramContext).inflate(R.layout.video_item_card, parent, false);
			localBaseItemHolder = new VideoItemHolder(view);
			// The context is given after construction, because VideoItemHolder is built from the
			// inflated view alone.
			localBaseItemHolder.setContext(paramContext);
			
			return localBaseItemHolder;
		}
		
		return localBaseItemHolder;
	}
}
