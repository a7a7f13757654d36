/*
 * Countdown for RegUserActivity's get-code button. Each tick disables the button and shows the
 * remaining whole seconds; finishing re-enables it with the retry label.
 */
package com.ralsadex.media;

import android.os.CountDownTimer;

class RegUserCountDownTimer extends CountDownTimer {
	final RegUserActivity activity;
	
	public RegUserCountDownTimer( RegUserActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText("重新获取");
		activity.getCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setClickable(false);
		// Integer division truncates: with 59500 ms left the label shows 59 seconds.
		activity.getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + "秒)");
	}
	
}
