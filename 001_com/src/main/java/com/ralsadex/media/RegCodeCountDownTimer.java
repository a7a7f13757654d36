/*
 * Drives the get-code button during the countdown: each tick keeps it unclickable and shows the
 * seconds left, and the finish makes it clickable again.
 */
package com.ralsadex.media;

import android.os.CountDownTimer;

class RegCodeCountDownTimer extends CountDownTimer {
	final RegUserActivity activity;
	
	public RegCodeCountDownTimer(RegUserActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText("重新获取");
		activity.getCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long arg0) {
		activity.getCodeButton.setClickable(false);
		// The division truncates, so 59500 ms left shows 59.
		activity.getCodeButton.setText("重新获取(" + (arg0 / 1000L) + "秒)");
	}

}
