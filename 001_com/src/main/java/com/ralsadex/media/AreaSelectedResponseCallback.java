/*
 * Handles the reply to an area request for AreaSelectedActivity. On success it parses the stream,
 * stores the parsed area as the saved location when the code is OK, and then adds the list view.
 */
package com.ralsadex.media;

import com.ralsadex.media.app.entity.AreaInfo;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class AreaSelectedResponseCallback implements HttpResponseListener {

	final AreaSelectedActivity activity;
	
	 AreaSelectedResponseCallback(AreaSelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkError() {
		
	}
	
	@Override
	public void onSuccess(InputStream result) {
		 // Parser result array: index 1 holds the code, 2 the message and 3 the AreaInfo.
		 Object[] obj = ResponseParser.parseAreaResult(result);
		 String resultCode = (String) obj[1];
		 String resultMsg = (String) obj[2];
		  
			if(resultCode != null && "OK".equals(resultCode))
			{
				activity.savedLocation= (AreaInfo) obj[3];
			} 
			// Runs whatever the code was, so the list is added even when savedLocation stays
			// unchanged.
			activity.listContainer.addView(activity.createListView());
	}

	@Override
	public void onError() {
		
	}
}
