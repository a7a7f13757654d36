/*
 * Reports app download and open conversions once per package and version. trackDownload and
 * trackOpen fill a URL builder with the same fields and differ only in the IDS value and the
 * preferences key. track then checks shared preferences for that key, sends the built URL and
 * stores the key as "true", so later calls for the same package and version return early.
 */
package com.youdao.sdk.other;

import android.content.Context;
import android.content.SharedPreferences;

public class ConversionTracker {
	
	Context context;
	
	private SharedPreferences prefs;
	
	public void trackOpen(Context context, String pkgName, String appVersion, String appName, String slotId, String variantId, String bid) {
		 ConversionUrlBuilder urlBuilder = new ConversionUrlBuilder(this, "conv.adtracker.example");
		 urlBuilder.setAppName(appName);
		 urlBuilder.setPkgName(pkgName);
		 urlBuilder.setAppVersion(appVersion);
		 urlBuilder.setSlotId(slotId);
		 urlBuilder.setVariantId(variantId);
		 urlBuilder.setIds("1");
		 urlBuilder.setBid(bid);
		 
		 // Example: package "a.b" and version "2.0" give the key "a.b-2.0 open tracked"; a null
		 // package becomes the text "null" in the key.
		 String prefsKey = pkgName + "-" + appVersion + " open tracked";
		 track(context, urlBuilder, prefsKey);
	}
	
	public void trackDownload(Context context, String pkgName,  String appVersion, String appName, String slotId, String variantId, String bid) {
		 ConversionUrlBuilder urlBuilder = new ConversionUrlBuilder(this, "conv.adtracker.example");
		 urlBuilder.setAppName(appName);
		 urlBuilder.setPkgName(pkgName);
		 urlBuilder.setAppVersion(appVersion);
		 urlBuilder.setSlotId(slotId);
		 urlBuilder.setVariantId(variantId);
		 urlBuilder.setIds("0");
		 urlBuilder.setBid(bid);
		 
		 String prefsKey = pkgName + "-" + appVersion + " download tracked";
		 track(context, urlBuilder, prefsKey);
	}
	
	public void track(Context context, ConversionUrlBuilder urlBuilder, String prefsKey) {
		// check if call is valid
    	if (context == null) {
            return;
        }
    	
    	// Must be set before generateUrlString, which reads this field through the builder to
    	// fetch device info.
    	this.context = context;
    	
    	// check for duplicate report
    	prefs = PrefsUtil.getPreferences(this.context);
    	String sentBefore = prefs.getString(prefsKey, "");
    	if("true".equalsIgnoreCase(sentBefore)) {
    		return;
    	}
    	
    	String urlString = urlBuilder.generateUrlString("conv.adtracker.example");
		//send conversion
    	ConversionSender.send(urlString, this.context);
    	
    	// remember that this conversion was reported
    	prefs.edit().putString(prefsKey, "true").commit();
	}
	
}
