package com.lecloud.sdk.videoview;

import android.os.Bundle;

/**
 * Stand-in for the LeCloud player SDK's video view listener (not served): player events, each
 * with its data.
 */
public interface VideoViewListener {

	void onStateResult(int event, Bundle bundle);
}
