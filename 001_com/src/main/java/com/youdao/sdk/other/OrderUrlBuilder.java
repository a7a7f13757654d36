/*
 * URL builder for order conversion reports. Callers set the order fields; generateUrlString then
 * adds device fields, the OS, the API version and convertType "0", which sets these reports apart
 * from the "1" used for download and open reports. It returns the final string using the host
 * given to the constructor.
 */
package com.youdao.sdk.other;

class OrderUrlBuilder extends UrlBuilder {

	final OrderConversionTracker owner;

	public OrderUrlBuilder(OrderConversionTracker owner, String host) {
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
		// The value from getAuid goes out under the name ai here, not auid.
		setAi(deviceInfo.getAuid());
		setOs();
		setApiVersion(deviceInfo.getApiVersion());
		setConvertType0();
		return getFinalUrlString();
	}

	public void setHt(String ht) {
		addParam("ht", ht);
	}
	
	public void setLt(String lt) {
		addParam("lt", lt);
	}
	
	public void setPt(String pt) {
		addParam("pt", pt);
	}
	
	public void setFd(String fd) {
		addParam("fd", fd);
	}
	
	public void setLp(String lp) {
		addParam("lp", lp);
	}
	
	public void setBid(String bid) {
		addParam("BID", bid);
	}
	
	public void setT(String t) {
		addParam("t", t);
	}
	
	public void setAi(String ai) {
		addParam("ai", ai);
	}

	public void setImei(String imei) {
		addParam("imei", imei);
	}

	final void setSeq(String seq) {
		addParam("seq", seq);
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
	
	public void setConvertType0() {
		addParam("convertType", "0");
	}
}
