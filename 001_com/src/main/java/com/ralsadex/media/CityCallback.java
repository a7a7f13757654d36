/*
 * Handles the area lookup response, which parses into an array with the status at index 1, the
 * message at index 2 and an AreaInfo at index 3, then adds a new list view to the activity's
 * container.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.entity.AreaInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class CityCallback implements HttpResponseListener {

	final AreaSelectedActivity activity;
	CityCallback(AreaSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream stream) {
		Object[] cityResult = ResponseParser.parseAreaResult(stream);
		String citystatusString = (String) cityResult[1];
		String citymessageString = (String) cityResult[2];
		// savedLocation is replaced only on status OK. Otherwise the previous value stays.
		if (citystatusString != null
				&& "OK".equals(citystatusString)) {
			activity.savedLocation = (AreaInfo) cityResult[3];
		}

		// The list view is added after every parsed response, OK or not, so it is built from
		// whatever savedLocation holds at that point.
		activity.listContainer.addView(activity.createListView());
	}

	/**
	 * Neither failure callback does anything, so no list view is added when the request fails.
	 */
	@Override
	public void onNetworkError() {

	}

	@Override
	public void onError() {

	}

}
