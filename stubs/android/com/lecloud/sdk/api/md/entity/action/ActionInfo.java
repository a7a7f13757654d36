package com.lecloud.sdk.api.md.entity.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LeCloud SDK's action media data (not served): activity state and its live
 * streams.
 */
public class ActionInfo implements Parcelable {

	private int activityState;
	private List<LiveInfo> liveInfos = new ArrayList<LiveInfo>();

	public int getActivityState() {
		return activityState;
	}

	public List<LiveInfo> getLiveInfos() {
		return liveInfos;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(activityState);
		dest.writeTypedList(liveInfos);
	}
}
