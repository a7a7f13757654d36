package com.lecloud.sdk.api.md.entity.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the LeCloud SDK (not served): one live stream of an action.
 */
public class LiveInfo implements Parcelable {

	private String liveId;
	private int status;

	public String getLiveId() {
		return liveId;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(liveId);
		dest.writeInt(status);
	}
}
