/*
 * Builds the XML request bodies the payment client sends: a consume request from a PayOrder with
 * an optional goods list, and account, charge-list, charge-report and charge requests from plain
 * strings. Each builder wraps its fields in a <data> element. That element opens with the header
 * from com.ralsadex.tcpay.data.PayRequestBuilder.buildAtomXml for "11" and the action name,
 * followed by a checksum and two upper-cased signatures. The checksum hashes an identifier with a
 * fresh SecureRandom int, so the same input gives a different checksum and signatures on every
 * call.
 */
package com.ralsadex.tcpay.data.xml;

import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcpay.data.Goods;
import com.ralsadex.tcpay.data.PayOrder;
import com.ralsadex.tcpay.data.SignUtil;
import com.ralsadex.tcpay.data.XmlEscaper;

import java.security.SecureRandom;

public class PayRequestBuilder {

	/**
	 * Serialises one Goods as a <goods> element with its children in a fixed order; goodsid and
	 * content come out as CDATA through toXmlElement, and numbers become text by concatenation
	 * with an empty string.
	 */
	private static String goodsToXml(Goods g) {
		StringBuffer sb = new StringBuffer();
		sb.append("<goods>");
		sb.append(toXmlElement("goodsid", g.getId()));
		sb.append(toXmlElement("type", g.getType()));
		sb.append(toXmlElement("content", g.getName()));
		sb.append(toXmlElement("price", g.getPrice() + ""));
		sb.append(toXmlElement("amount", g.getCount() + ""));
		sb.append(toXmlElement("consumenum", g.getMoney() + ""));
		sb.append("</goods>");
		return sb.toString();
	}

	/**
	 * A null order yields an empty string rather than an exception, so callers must treat "" as no
	 * request.
	 */
	public static String buildConsumeRequest(PayOrder order) {
		String xml = "";
		if (order != null) {
			// For example, order id 42 and random int -7 give digest("42-7"); both signatures
			// below mix in this checksum.
			String csum = SignUtil.digest(order.getOrderId() + new SecureRandom().nextInt()+"");
			// sdkSignature digests amount, product name and checksum concatenated without
			// separators; userSignature digests order id and checksum.
			String str = SignUtil.digest(order.getAmount() + order.getProductName() + csum).toUpperCase();
			String ssign = SignUtil.digest(order.getOrderId() + csum).toUpperCase();

			StringBuffer sb = new StringBuffer();
			sb.append("<data>");

			sb.append(com.ralsadex.tcpay.data.PayRequestBuilder.buildAtomXml("11", "consume"));
			sb.append(toXmlElement("sdkid", order.getAmount()));
			sb.append(toXmlElement("checksum", csum));
			sb.append(toXmlElement("sdkSignature", str));
			sb.append(toXmlElement("userSignature", ssign));
			sb.append(toXmlElement("tcTransactionInfo", order.getNotifyUrl()));
			sb.append(toXmlElement("cpOrderChecksum", order.getSignature()));
			sb.append(toXmlElement("consumenum", order.getExtra()));
			sb.append(toXmlElement("businessid", order.getPayType()));
			sb.append(toXmlElement("businessname", order.getReturnUrl()));

			
			
			// The goodslist element is emitted only for a non-null, non-empty list; each entry is
			// cast to Goods, so any other element type throws ClassCastException.
			if (order.getQuickList() != null && order.getQuickList().size() > 0) {
				sb.append("<goodslist>");
				for (int i = 0, size = order.getQuickList().size(); i < size; i++) {

					sb.append(goodsToXml((Goods) order.getQuickList().get(i)));
				}
				sb.append("</goodslist>");
			}

			sb.append("</data>");
			xml = sb.toString();
		}
		return xml;
	}

	/**
	 * An empty or null name yields <err>0</err>. For businessid, businessname, content and goodsid
	 * the converted text goes raw inside CDATA. Every other name has its text HTML-encoded, so
	 * text a<b under price becomes <price>a&lt;b</price>.
	 */
	public static String toXmlElement(String name, Object value) {
		if (TextUtils.isEmpty(name))
			return "<err>0</err>";

		StringBuffer sb = new StringBuffer("<").append(name).append(">");
		if("businessid".equals(name)||"businessname".equals(name)||"content".equals(name)||"goodsid".equals(name)){
			Log.e("PayLog", "*********businessname encode");
			sb.append("<![CDATA[").append(XmlEscaper.valueToString(value)).append("]]>");
		}else {
			sb.append(TextUtils.htmlEncode(XmlEscaper.valueToString(value)));
		}
		sb.append("</").append(name).append(">");
		return sb.toString();
	}

	/**
	 * seckey is folded into sdkSignature but never written into the XML. Values here are appended
	 * as given, without toXmlElement's encoding.
	 */
	public static String buildQueryAccountRequest(String sdkid, String seckey, String tclid) {
		String csum = SignUtil.digest(tclid + new SecureRandom().nextInt()+"");
		String str = SignUtil.digest(sdkid + seckey+ csum).toUpperCase();
		String ssign = SignUtil.digest(tclid + csum).toUpperCase();

		StringBuffer sb = new StringBuffer();
		sb.append("<data>");
		sb.append(com.ralsadex.tcpay.data.PayRequestBuilder.buildAtomXml("11", "queryaccount"));
		sb.append("<sdkid>").append(sdkid).append("</sdkid>");
		sb.append("<checksum>").append(csum).append("</checksum>");
		sb.append("<sdkSignature>").append(str).append("</sdkSignature>");
		sb.append("<userSignature>").append(ssign).append("</userSignature>");

		
		sb.append("</data>");
		return sb.toString();
	}

	public static String buildQueryChargeListRequest(String sdkid, String seckey, String tclid, int size, String type) {
		String csum = SignUtil.digest(tclid + new SecureRandom().nextInt()+"");
		String str = SignUtil.digest(sdkid + seckey+ csum).toUpperCase();
		String ssign = SignUtil.digest(tclid + csum).toUpperCase();
		StringBuffer sb = new StringBuffer();
		sb.append("<data>");
		sb.append(com.ralsadex.tcpay.data.PayRequestBuilder.buildAtomXml("11", "querychargelist"));
		sb.append("<sdkid>").append(sdkid).append("</sdkid>");
		sb.append("<checksum>").append(csum).append("</checksum>");
		sb.append("<sdkSignature>").append(str).append("</sdkSignature>");
		sb.append("<userSignature>").append(ssign).append("</userSignature>");
		// size is written in decimal by StringBuffer.append(int).
		sb.append("<size>").append(size).append("</size>");
		sb.append("<queryType>").append(type).append("</queryType>");
		sb.append("</data>");
		return sb.toString();
	}

	public static String buildChargeReportRequest(String sdkid, String seckey, String tclid, String orderid,
			String result) {
		String csum = SignUtil.digest(tclid + new SecureRandom().nextInt()+"");
		String str = SignUtil.digest(sdkid + seckey+ csum).toUpperCase();
		String ssign = SignUtil.digest(tclid + csum).toUpperCase();
		StringBuffer sb = new StringBuffer();
		sb.append("<data>");
		sb.append(com.ralsadex.tcpay.data.PayRequestBuilder.buildAtomXml("11", "chargereport"));
		sb.append("<sdkid>").append(sdkid).append("</sdkid>");
		sb.append("<checksum>").append(csum).append("</checksum>");
		sb.append("<sdkSignature>").append(str).append("</sdkSignature>");
		sb.append("<userSignature>").append(ssign).append("</userSignature>");
		sb.append("<orderid>").append(orderid).append("</orderid>");
		sb.append("<sdkresult>").append(result).append("</sdkresult>");
		sb.append("</data>");
		return sb.toString();
	}

	/**
	 * Uses the same signing scheme as buildQueryAccountRequest; a null charge argument is written
	 * as the text null by StringBuffer.append.
	 */
	public static String buildChargeRequest(String sdkid, String seckey, String tclid, String reason, String type,
			String platform, String num) {
		String csum = SignUtil.digest(tclid + new SecureRandom().nextInt()+"");
		String str = SignUtil.digest(sdkid + seckey + csum).toUpperCase();
		String ssign = SignUtil.digest(tclid + csum).toUpperCase();
		StringBuffer sb = new StringBuffer();
		sb.append("<data>");
		sb.append(com.ralsadex.tcpay.data.PayRequestBuilder.buildAtomXml("11", "charge"));
		sb.append("<sdkid>").append(sdkid).append("</sdkid>");
		sb.append("<checksum>").append(csum).append("</checksum>");
		sb.append("<sdkSignature>").append(str).append("</sdkSignature>");
		sb.append("<userSignature>").append(ssign).append("</userSignature>");

		sb.append("<chargereason>").append(reason).append("</chargereason>");
		sb.append("<chargetype>").append(type).append("</chargetype>");
		sb.append("<chargeplatform>").append(platform).append("</chargeplatform>");
		sb.append("<chargenum>").append(num).append("</chargenum>");
		sb.append("</data>");
		return sb.toString();
	}

}
