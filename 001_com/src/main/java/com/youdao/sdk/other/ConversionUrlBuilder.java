/*
 * URL builder for download and open conversion reports. Callers set the app and ad fields first;
 * generateUrlString then adds device identifiers, the OS and convertType "1" and returns the final
 * string, using the host given to the constructor rather than its own host argument.
 */
package com.youdao.sdk.other;

class ConversionUrlBuilder extends UrlBuilder {

	final ConversionTracker owner;

	public ConversionUrlBuilder(ConversionTracker owner, String host) {
		super();
		this.owner = owner;
	    initUrlString(host, "/api/push/adtracker");
	}

	@Override
	public String generateUrlString(String host) {
		// device info
		DeviceInfo deviceInfo = DeviceInfo.getInstance(owner.context);
		setImei(deviceInfo.getImei());
		setUdid(deviceInfo.getUdid());
		setAuid(deviceInfo.getAuid());
		setOs();
		setConvertType();
		return getFinalUrlString();
	}

	public void setAppName(String appName) {
		addParam("appName", appName);
	}

	public void setAuid(String auid) {
		addParam("auid", auid);
	}

	public void setImei(String imei) {
		addParam("imei", imei);
	}

	final void setPkgName(String pkgName) {
		addParam("pkgName", pkgName);
	}
	
	public void setAppVersion(String appVersion) {
		addParam("appVersion", appVersion);
	}

	public void setOs() {
		addParam("os", "ANDROID");
	}
	
	public void setSlotId(String slotId) {
		addParam("slotId", slotId);
	}
	
	public void setVariantId(String variantId) {
		addParam("variantId", variantId);
	}
	
	public void setIds(String ids) {
		addParam("IDS", ids);
	}
	
	public void setBid(String bid) {
		addParam("BID", bid);
	}
	
	public void setConvertType() {
		addParam("convertType", "1");
	}
}
