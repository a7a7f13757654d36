/*
 * Handles a pick in SpinnerPopup's list. It shows the chosen string on the popup's target
 * TextView, marks the position as selected in the adapter, then reports the position to the
 * popup's listener.
 */
package com.ralsadex.media.app.widget;

import android.view.View;
import android.widget.AdapterView;

import com.ralsadex.media.app.adapter.SelectableTextAdapter;

import java.util.List;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

	private final List mDatas;
	private final SelectableTextAdapter mAdapter2;
	final SpinnerPopup popup;

	PopupItemClickListener(SpinnerPopup popup, List mDatas,
			SelectableTextAdapter mAdapter2) {
		this.popup = popup;
		this.mDatas = mDatas;
		this.mAdapter2 = mAdapter2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String text = (String) mDatas.get(position);
		popup.setDisplayText(text);
		mAdapter2.update(mDatas, position);
		// The popup's listener must be set before any item is clicked.
		popup.listener.onSelected(position);
		
	}

}
