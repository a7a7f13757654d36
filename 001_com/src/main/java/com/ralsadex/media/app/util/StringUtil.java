/*
 * String helpers for blank checks, readable byte sizes, XML escaping and trimming.
 */
package com.ralsadex.media.app.util;

import java.text.DecimalFormat;

public class StringUtil {
	public static boolean isEmpty(String str) {
		// Also treats the literal word null, in any letter case and with surrounding spaces, as
		// empty.
		return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
	}

	public static String formatSize(long size){
		return formatSize(size,false);
	}

	public static String formatSize(long size, boolean twodecimal) {
		DecimalFormat format = new DecimalFormat("#.00");
		DecimalFormat format1 = new DecimalFormat("#.0");
		// Sizes step in units of 1024 and show fewer decimals as they grow: 1500 gives 1.46KB,
		// 20000 gives 19.5KB and 500000 gives 488KB.
		if (size < 1024) {
			return String.valueOf(size) + "B";
		} else if (size < 10240) {
			return String.valueOf(size * 100L / 1024L / 100.0F) + "KB";
		} else if (size < 102400) {
			return String.valueOf(size * 10L / 1024L / 10.0F) + "KB";
		} else if (size < 1024*1024) {
			return String.valueOf(size / 1024L) + "KB";
		} else if (size < 1024*1024*10) {
			// twodecimal applies the #.00 pattern, so 1048576 prints 1.00MB instead of 1.0MB;
			// values are truncated, not rounded, before formatting.
			if (twodecimal) {
				return String.valueOf(format.format(size * 100L / 1024L / 1024L / 100.0F)) + "MB";
			}
			return String.valueOf(size * 100L / 1024L / 1024L / 100.0F) + "MB";
		} else if (size < 1024*1024*100) {
			if (twodecimal) {
				return String.valueOf(format1.format(size * 10L / 1024L / 1024L / 10.0F)) + "MB";
			}
			return String.valueOf(size * 10L / 1024L / 1024L / 10.0F) + "MB";
		} else if(size < 1024*1024*1024) {
			return String.valueOf(size / 1024L / 1024L) + "MB";
		} else {
			return String.valueOf(size * 100L / 1024L / 1024L / 1024L / 100.0F) + "GB";
		}
	}

	/**
	 * 对字符串中的xml特殊字符进行转义
	 */
	public static String escapeXml(String content) {
		char[] chars = content.toCharArray();
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '&') {
				buffer.append("&amp;");
			} else if (chars[i] == '<') {
				buffer.append("&lt;");
			} else if (chars[i] == '>') {
				buffer.append("&gt;");
			} else if (chars[i] == '"') {
				buffer.append("&quot;");
			} else if (chars[i] == '\'') {
				buffer.append("&apos;");
			} 

			else {
				// Characters outside ASCII become hex references, e.g. 'é' is e9 and becomes
				// &#x00e9;. Control characters are copied unchanged.
				int cp = Character.codePointAt(chars, i);
				String s = Integer.toHexString(cp);
				i += Character.charCount(cp) - 1;

				// Two-digit values have a charCount of 1, so chars[i] is still the character just
				// read; ASCII letters such as 'a' (hex 61) reach the last branch and are copied,
				// and a supplementary character such as U+1F600 gives five digits while the index
				// skips its low surrogate.
				if ((s.length() == 2) && (chars[i] > 127)) {
					buffer.append("&#x").append("00").append(s).append(";");
				} else if (s.length() > 2) {
					buffer.append("&#x").append(s).append(";");
				} else {
					buffer.append(chars[i]);
				}
			}
		}

		// An empty input yields a single space rather than an empty string.
		if (buffer.length() == 0) {
			buffer.append(" ");
		}

		return buffer.toString();
	}

	public static String passThrough(String str) {
		return str;
	}

	/**
	 * null或只有空白时返回null，否则返回去掉首尾空白的字符串
	 */
	public static String trimToNull(String str) {
		if (str == null || str.trim().length() == 0) {
			return null;
		}
		return str.trim();
	}
}
