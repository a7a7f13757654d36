package com.ralsadex.tcpay.data;

import java.security.MessageDigest;

/**
 * Signatures of the pay requests: the lower-case hex MD5 of the UTF-8 text.
 */
public class SignUtil {

	public static String digest(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			for (byte b : hash) {
				// OR-ing 0x100 forces three hex digits, and dropping the first keeps two with any
				// leading zero: 0x0a gives "10a", then "0a".
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			// The checked exceptions surface as unchecked.
			throw new IllegalStateException(e);
		}
	}
}
