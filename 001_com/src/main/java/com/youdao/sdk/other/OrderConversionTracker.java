/*
 * Reports an order conversion: trackOrder copies its arguments into an order URL builder, and send
 * builds and sends the URL. Unlike the download and open tracker, it sends on every call, with no
 * duplicate check.
 */
package com.youdao.sdk.other;

import android.content.Context;

public class OrderConversionTracker {
	
	Context context;

	public void trackOrder(Context context, String lp, String t, int seq, String fd,
			Long ht, Long lt, Long pt, String slotId, String variantId, String bid) {
		OrderUrlBuilder urlBuilder = new OrderUrlBuilder(this, "conv.adtracker.example");
		urlBuilder.setT(t);
		urlBuilder.setSeq(String.valueOf(seq));
		urlBuilder.setSlotId(slotId);
		urlBuilder.setVariantId(variantId);
		// String.valueOf on a null Long gives the text "null", and that text is sent as the value.
		urlBuilder.setHt(String.valueOf(ht));
		urlBuilder.setLt(String.valueOf(lt));
		urlBuilder.setPt(String.valueOf(pt));
		urlBuilder.setFd(fd);
		urlBuilder.setLp(lp);
		urlBuilder.setBid(bid);
		 
		 send(context, urlBuilder);
	}
	
	public void send(Context context, OrderUrlBuilder urlBuilder) {
		// check if call is valid
    	if (context == null) {
            return;
        }
    	
    	this.context = context;
    	
    	String urlString = urlBuilder.generateUrlString("conv.adtracker.example");
		//send conversion
    	ConversionSender.send(urlString, this.context);
	}
}
