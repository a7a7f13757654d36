/*
 * Builds request bodies as XML strings. Each is a <data> root that starts with the header from
 * DeviceInfoLegacy.buildAtomXml, using a fixed code and action name per request, followed by the
 * request fields. Arguments are appended as given, without escaping, so they must already be valid
 * element text.
 */
package com.ralsadex.media.app.parser;

import com.ralsadex.media.app.device.DeviceInfoLegacy;
import com.ralsadex.media.socket.Base64Util;

public class XmlBuilder {

	/**
	 * For example, buildGiftXml("r1", "g2", "3", "o4") yields the header, then
	 * <liveRoomId>r1</liveRoomId><gift><giftId>g2</giftId><giftNum>3</giftNum><consumeOrderId>o4</consumeOrderId></gift>,
	 * all inside <data>.
	 */
	public static String buildGiftXml(String liveroomId, String giftId, String giftNum, String consumeOrderId) {
		StringBuffer sb = new StringBuffer();
		sb.append("<data>");
		sb.append(DeviceInfoLegacy.buildAtomXml("11", "sendgift"));
		sb.append("<liveRoomId>").append(liveroomId).append("</liveRoomId>");
		sb.append("<gift><giftId>").append(giftId).append("</giftId><giftNum>").append(giftNum).append("</giftNum><consumeOrderId>")
				.append(consumeOrderId).append("</consumeOrderId></gift>");
		sb.append("</data>");
		return sb.toString();
	}

	public static String buildLoginXml(String loginType, String loginToken) {
		StringBuffer sb = new StringBuffer();
		sb.append("<data>");
		sb.append(DeviceInfoLegacy.buildAtomXml("12", "userlogin"));
		sb.append("<loginType>").append(loginType).append("</loginType>");
		sb.append("<loginToken>").append(loginToken).append("</loginToken>");
		sb.append("</data>");
		return sb.toString();
	}

	public static String buildLiveDetailXml(String liveId) {
		StringBuffer sb = new StringBuffer();
		sb.append("<data>");
		sb.append(DeviceInfoLegacy.buildAtomXml("13", "livedetail"));
		// The argument is sent under the roomId element name, not liveId.
		sb.append("<roomId>").append(liveId).append("</roomId>");
		sb.append("</data>");
		return sb.toString();
	}

	public static String buildChatXml(String roomId, String content) {
		// If encoding throws, including for a null content, the body carries a single space, the
		// same value ResponseParser2 uses for chat text it cannot decode.
		String base64Content = " ";
		try {
			base64Content = Base64Util.encode(content.getBytes("UTF-8"));
		} catch (Exception e) {
		}
		StringBuffer sb = new StringBuffer();
		sb.append("<data>");
		sb.append(DeviceInfoLegacy.buildAtomXml("14", "chatreq"));
		sb.append("<liveRoomId>").append(roomId).append("</liveRoomId>");
		// type: TO_ALL(发给所有人)
		// receiver:空格 msgType:TXT 【msgContent 基于BASE64编码】
		sb.append(
				"<type>TO_ALL</type><receiver> </receiver><chatMsgs><msg><msgType>TXT</msgType><msgContent>")
				.append(base64Content).append("</msgContent></msg></chatMsgs>");
		sb.append("</data>");
		return sb.toString();
	}

	public static String buildAttentionXml(String authorId) {
		StringBuffer sb = new StringBuffer();
		sb.append("<data>");
		sb.append(DeviceInfoLegacy.buildAtomXml("15", "attentionopt"));
		// The operation is always ADD on a LIVEAUTHOR resource; this builder has no remove form.
		sb.append("<resourceType>LIVEAUTHOR</resourceType><resourceId>").append(authorId)
				.append("</resourceId><optType>ADD</optType>");
		sb.append("</data>");
		return sb.toString();
	}
}
