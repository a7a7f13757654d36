/*
 * Handles the reply to a resource request from MainActivity. When the parsed status result is "1"
 * and the code and LiveItem check passes, it records an authored item in the application's recent
 * list. It also stores the author name and platform in MainActivity's static fields and may open
 * the live room by id, depending on the platform. The ERROR-0001 code shows an offline toast, and
 * network or general errors show a toast.
 */
package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.bean.MediaType;
import com.ralsadex.media.app.bean.MediaItem;
import com.ralsadex.media.app.bean.LiveItem;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.entity.AtomResult;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class ResourceResultCallback implements HttpResponseListener {

	final MainActivity activity;
	
	ResourceResultCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(InputStream input) {
		Object[] result = ResponseParser.parsePluginResult(input);
		// Index 0 is the status, 1 the code, 2 the message and 3 the LiveItem; an element of
		// another type makes the casts throw ClassCastException.
		AtomResult status = (AtomResult) result[0];
		String errorCode = (String) result[1];
		String errorMsg = (String) result[2];
		LiveItem videoIfo = (LiveItem) result[3];
		

		if (status != null && status.result != null && status.result.equals("1")) {
			if (errorCode != null && errorCode.equals("") && videoIfo != null) {
				if (videoIfo != null && videoIfo.getAuthor() != null) {
					// The record copies title, icon, id, platform and status under the LIVE media
					// type; the application context must be a MyApplication for the cast to hold.
					MediaItem record = new MediaItem(MediaType.LIVE.toString(), videoIfo.getTitle(), videoIfo.getLiveIcon(),
							videoIfo.getId(), videoIfo.getLivePlatform(), videoIfo.getStatus());
					((MyApplication) activity.getApplicationContext()).addRecentItem(record);
				}
				String platform = videoIfo.getLivePlatform();

				System.out.println("platform==" + platform);
				if (videoIfo.getAuthor()!=null) {
					// pendingRoomId and separator are static, so their values outlive this
					// activity instance and are overwritten by each matching reply.
					MainActivity.pendingRoomId=videoIfo.getAuthor().getName();
				}
				
				MainActivity.separator = videoIfo.getLivePlatform();
				// The platform branches are tested in order and only the first match runs; two of
				// the branches do nothing.
				if (platform != null && platform.equals("")) {
					
					activity.openLiveRoomOrLogin(videoIfo.getId());
				} else if (platform != null && platform.equals("")) {
					activity.openLiveRoomOrLogin(videoIfo.getId());
				} else if (platform != null && platform.equals("")) {

				} else if (platform != null && platform.equals("")) {
					activity.openLiveRoomOrLogin(videoIfo.getId());
				} else if (platform != null && platform.equals("")) {
					activity.openLiveRoomOrLogin(videoIfo.getId());
				} else if (platform != null && platform.equals("")) {

				}

			} else if (errorCode != null && errorCode.equals("ERROR")) {
			} else if (errorCode != null && errorCode.equals("ERROR-0001")) {
				Toast.makeText(activity.getApplicationContext(), "抱歉，该资源已下线", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onNetworkError() {
		Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError() {
		Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
	}

}
