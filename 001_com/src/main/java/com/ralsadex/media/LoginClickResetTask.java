/*
 * A task that clears pendingFlag on the activity held by the given click listener.
 */
package com.ralsadex.media;

class LoginClickResetTask implements Runnable {
	final LoginClickListener activity;

	LoginClickResetTask(LoginClickListener paramLoginClickListener) {
		this.activity = paramLoginClickListener;
	}

	@Override
	public void run() {
		this.activity.activity.pendingFlag = false;
	}
}
