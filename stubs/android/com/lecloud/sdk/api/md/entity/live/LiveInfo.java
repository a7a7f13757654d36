package com.lecloud.sdk.api.md.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LeCloud SDK's live media data (not served): activity state and the stream
 * rates.
 */
public class LiveInfo implements Parcelable {

	private int activityState;
	private List<String> vtypes = new ArrayList<String>();
	private String defaultVtype;

	public int getActivityState() {
		return activityState;
	}

	public List<String> getVtypes() {
		return vtypes;
	}

	public String getDefaultVtype() {
		return defaultVtype;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(activityState);
		dest.writeStringList(vtypes);
		dest.writeString(defaultVtype);
	}
}
