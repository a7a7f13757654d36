/*
 * Converts between byte arrays and standard Base64 text that uses '+', '/' and '=' padding. encode
 * packs three bytes into four characters at a time, and decode runs decodeInto, which reads four
 * characters at a time through decodeChar and writes the bytes to a stream.
 */
package com.ralsadex.media.socket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Util {
	
    private static final char[] alphabet = 
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode (byte[] arr) {
        int i = 0;
        final int length = arr.length;
        int cnt = 0;
        int _4b;

        StringBuffer buffer = new StringBuffer(arr.length*3/2);

        // This is the last index where a full three-byte group can still start. For a length of 0
        // to 2 it is negative, so the loop is skipped.
        final int remainder = length - 3;
        while (i <= remainder) {
        	// Masking with 0xFF stops negative bytes from sign-extending into the 24-bit group.
        	_4b = (arr[i]&0xFF)  << 16 | (arr[i+1]&0xFF) << 8 | (arr[i+2]&0xFF);
            buffer.append (alphabet[_4b >> 18 & 0x3F]);
            buffer.append (alphabet[_4b >> 12 & 0x3F]);
            buffer.append (alphabet[_4b >> 6  & 0x3F]);
            buffer.append (alphabet[_4b       & 0x3F]);
            i += 3;
            if (cnt++ >= 14) {
                buffer.append("");
                cnt = 0;
            }
        }
        
        // When two bytes are left, they give three characters and one '='. For example, 0x4D,0x61
        // gives 0x4D6100, which splits into 19, 22 and 4, so the output is "TWE=".
        if (i == 0 + length - 2) {
            _4b = (arr[i]&0xFF)  << 16 | (arr[i+1]&0xFF) << 8;
            buffer.append (alphabet[_4b >> 18 & 0x3F]);
            buffer.append (alphabet[_4b >> 12 & 0x3F]);
            buffer.append (alphabet[_4b >> 6  & 0x3F]);
            buffer.append ("=");
        } else if (i == 0 + length - 1) {
            _4b = (arr[i]&0xFF) << 16;
            buffer.append (alphabet[_4b >> 18 & 0x3F]);
            buffer.append (alphabet[_4b >> 12 & 0x3F]);
            buffer.append ("==");
        }

        return buffer.toString();
    }
    
    /**
     * '=' maps to 0 so that padded groups can still be summed. Any character outside the alphabet
     * throws RuntimeException.
     */
    private static int decodeChar (char c) {
        int i;

        if (c>='A' && c<='Z') { 
            i = c - 'A';
        } else if (c>='a' && c<='z') {
        	i = c - 'a' + 26;
        } else if (c>='0' && c<='9') {
        	i = c - '0' + 26 + 26;
        } else {
        	switch (c) {
				case '+':
					i = 62;
					break;
				case '/':
					i = 63;
					break;
				case '=':	
					i = 0;
					break;
				default:
					throw new RuntimeException ("unexpected code: " + c); 
        	}
        }

        return i;
    } 

    /**
     * IOException from the stream is rethrown unchecked. The bytes are copied out before close, so
     * close cannot change result.
     */
    public static byte[] decode (String buffer){
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        
        try {
            decodeInto(buffer, out);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        
        byte[] result = out.toByteArray(); 

        try {
            out.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        
        return result;
    }
    
       private static void decodeInto(String buffer, OutputStream out)
       throws IOException 
       {
    	   
           int i = 0;
           
           final int buflen = buffer.length();
           
           while (true) {
               // Characters at or below space are skipped only between four-character groups. A
               // group must be contiguous, and a trailing group shorter than four characters makes
               // charAt throw.
               while (i<buflen && buffer.charAt(i) <= ' ')
                   i++;
               
               if (i == buflen) break;
               
               int _4bytes =
            	   (decodeChar(buffer.charAt(i))<<18)+
            	   (decodeChar(buffer.charAt(i+1))<<12)+
            	   (decodeChar(buffer.charAt(i+2))<<6)+
            	   decodeChar(buffer.charAt(i+3));

               out.write(_4bytes >> 16 & 0xFF);
               
               // A '=' in third place means the group held one byte, and in fourth place two
               // bytes. Decoding stops there and ignores any text after it.
               if (buffer.charAt(i+2) == '=') break;

               out.write(_4bytes >> 8 & 0xFF);
           
               if (buffer.charAt(i+3) == '=') break;
               
               out.write(_4bytes & 0xFF);

               i += 4;
           }
           
       }  
}
