/*
 * Receives the result of installing the plugin packaged in assets. Codes 5 and 7 open TcPay and
 * then close the activity; any other code only logs it and closes the activity.
 */
package com.ralsadex.media;

import org.apkplug.Bundle.installCallback;
import org.osgi.framework.Bundle;

class PlugInAssetInstallCallback implements installCallback {

	final PlugInAssetInstallRunnable outer;
	
	PlugInAssetInstallCallback(PlugInAssetInstallRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void callback(int resultCode, Bundle bundle) {
		System.out.println("callback==" + resultCode);
		
		if (resultCode == 5 || resultCode == 7) {
			// openTcPay runs before finish, so the next screen is launched while this activity
			// still exists.
			System.out.println("callback+arg0==" + resultCode);
				outer.activity.openTcPay();
				outer.activity.finish();
			
			
		} else {
			// 安装异常
			System.out.println("插件安装失败"+resultCode);
			outer.activity.finish();
		}

	}
}
