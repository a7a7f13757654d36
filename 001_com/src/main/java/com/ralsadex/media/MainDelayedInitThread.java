/*
 * A background thread that waits 100 ms and then runs the activity's push-jump handling.
 */
package com.ralsadex.media;

class MainDelayedInitThread extends Thread {
	final MainActivity activity;

	MainDelayedInitThread(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public void run() {
		try {
			sleep(100L);
		} catch (InterruptedException localInterruptedException) {
			localInterruptedException.printStackTrace();
		}
		this.activity.handlePushJump();
		// This thread was created without a Runnable target, so Thread.run does nothing more here.
		super.run();
	}
}
