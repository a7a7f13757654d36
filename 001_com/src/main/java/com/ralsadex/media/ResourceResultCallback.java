package com.ralsadex.media;

import android.widget.Toast;

import com.ralsadex.media.app.bean.ItemType;
import com.ralsadex.media.app.bean.PlayRecord;
import com.ralsadex.media.app.bean.VideoInfo;
import com.ralsadex.media.app.callback.ResponseCallback;
import com.ralsadex.media.app.entity.ResponseStatus;
import com.ralsadex.media.app.parser.ResponseParser;

import java.io.InputStream;

class ResourceResultCallback implements ResponseCallback {

	final MainActivity activity;
	
	ResourceResultCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(InputStream input) {
		Object[] result = ResponseParser.parseLiveResult(input);
		ResponseStatus status = (ResponseStatus) result[0];
		String errorCode = (String) result[1];
		String errorMsg = (String) result[2];
		VideoInfo videoIfo = (VideoInfo) result[3];
		

		if (status != null && status.result != null && status.result.equals("1")) {
			if (errorCode != null && errorCode.equals("") && videoIfo != null) {
				if (videoIfo != null && videoIfo.getRoom() != null) {
					PlayRecord record = new PlayRecord(ItemType.LIVE.toString(), videoIfo.getId(), videoIfo.getTitle(),
							videoIfo.getImageUrl(), videoIfo.getRoom().getHostName(), videoIfo.getExtra());
					((MyApplication) activity.getApplicationContext()).addPlayRecord(record);
				}
				String platform = videoIfo.getPlatform();

				System.out.println("platform==" + platform);
				if (videoIfo.getRoom()!=null) {
					MainActivity.pendingRoomId=videoIfo.getRoom().getRoomId();
				}
				
				MainActivity.separator = videoIfo.getPlatform();
				if (platform != null && platform.equals("")) {
					
					activity.openKKShow(videoIfo.getLiveId(), videoIfo.getRoom().getRoomParam());
				} else if (platform != null && platform.equals("")) {
					activity.onLiveReady(videoIfo.getLiveId());
				} else if (platform != null && platform.equals("")) {

				} else if (platform != null && platform.equals("")) {
					activity.openSixRoomLive(videoIfo.getLiveId());
				} else if (platform != null && platform.equals("")) {
					activity.openBoboLive(videoIfo.getLiveId());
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
	public void onConnectionError() {
		Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
	}

}
