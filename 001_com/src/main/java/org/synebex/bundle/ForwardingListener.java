/*
 * Implements IAPKPlugListener by passing each callback unchanged to the APKPlugCallback currently
 * held in a DelegateHolder.
 */
package org.synebex.bundle;

import org.osgi.framework.Bundle;

import com.plugin.core.install.listener.IAPKPlugListener;
import com.plugin.core.model.InstallSession;

class ForwardingListener implements IAPKPlugListener {
	/**
	 * The delegate is read on every call, so replacing holder.delegate redirects later events.
	 */
	DelegateHolder holder;
	
	@Override
	public void onError(int error, InstallSession session,
			String desc) {
		holder.delegate.onError(error, session, desc);
	}

	
	@Override 
	public void onMessage(String desc){
		holder.delegate.onMessage(desc);
	}


	@Override
	public void onProgress(String apkFile, String op,
			long spent, long bundleid, InstallSession session) {
		holder.delegate.onProgress(apkFile, op, spent, bundleid, session);
	}

	@Override
	public void onInstalled(Bundle bundle, InstallSession session) {
		holder.delegate.onInstalled(bundle, session);
	}


}
