/*
 * Runnable that calls installOrStart on PlusInstallActivity when it runs.
 */
package com.ralsadex.media;

class PlusInstallRunnable implements Runnable {

	final PlusInstallActivity activity;
	
	 PlusInstallRunnable(PlusInstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.installOrStart();
	}
}
