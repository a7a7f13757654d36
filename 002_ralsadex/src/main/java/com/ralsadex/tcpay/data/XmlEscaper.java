/*
 * Converts values into text for XML elements: valueToString renders numbers and strings, and
 * escapeXml replaces the five XML special characters and every character above 0x7F with entities.
 */
package com.ralsadex.tcpay.data;

public class XmlEscaper {
    /**
     * Integer, Float and Double go through string concatenation, so 5 becomes "5" and 2.5f becomes
     * "2.5". A non-empty String is returned as is, and an empty String, null or any other type
     * gives a single space.
     */
    public static String valueToString(Object value) {
        if (!(value instanceof Integer) && !(value instanceof Float) && !(value instanceof Double)) {
            if ((value instanceof String)) {
                int i = ((String) value).length();
                if (i == 0) return " ";
                return (String) value;
            } else return " ";
        }

        return value + "";
    }

    /**
     * Characters are checked one at a time, so existing entities are escaped again, turning "&lt;"
     * into "&amp;lt;". A null argument throws NullPointerException from toCharArray.
     */
    public static String escapeXml(String s) {
        char chars[] = s.toCharArray();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '&') {
                buffer.append("&amp;");
                continue;
            }
            if (chars[i] == '<') {
                buffer.append("&lt;");
                continue;
            }
            if (chars[i] == '>') {
                buffer.append("&gt;");
                continue;
            }
            if (chars[i] == '"') {
                buffer.append("&quot;");
                continue;
            }
            if (chars[i] == '\'') {
                buffer.append("&apos;");
                continue;
            }
            // non-ASCII characters become numeric character references
            String hex = Integer.toHexString(chars[i]);
            // Examples: 'é' (0xE9) has two hex digits and is above 0x7F, so it becomes "&#x00e9;".
            // '中' (0x4E2D) falls to the next test and becomes "&#x4e2d;". ASCII characters pass
            // through unchanged.
            if (hex.length() == 2 && chars[i] > '\177') {
                buffer.append("&#x").append("00").append(hex).append(";");
                continue;
            }
            if (hex.length() > 2) {
                buffer.append("&#x").append(hex).append(";");
                continue;
            }
            buffer.append(chars[i]);
        }

        // An empty input yields a single space instead of an empty string.
        if(buffer.length()==0)
        {
            buffer.append(" ");
        }

        return buffer.toString();
    }
}
