package com.ralsadex.media;

import com.ralsadex.media.app.base.LocationInfo;
import com.ralsadex.media.app.net.ResponseCallback;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class CityCallback implements ResponseCallback {

	final AreaSelectedActivity activity;
	CityCallback(AreaSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStream(InputStream stream) {
		Object[] cityResult = ResponseParser.parseAreaResult(stream);
		String citystatusString = (String) cityResult[1];
		String citymessageString = (String) cityResult[2];
		// locationInfo is replaced only on status OK. Otherwise the previous value stays.
		if (citystatusString != null
				&& "OK".equals(citystatusString)) {
			activity.locationInfo = (LocationInfo) cityResult[3];
		}

		// The list view is added whatever the status.
		activity.container.addView(activity.createListView());
	}

	@Override
	public void onConnectError() {

	}

	@Override
	public void onRequestError() {

	}

}
