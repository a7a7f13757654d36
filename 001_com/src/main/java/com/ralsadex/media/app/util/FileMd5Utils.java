package com.ralsadex.media.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类：字符串和文件的MD5值，32位小写十六进制
 */
public class FileMd5Utils {

	public static String md5(String str) {
		try {
			// Any failure, including an unsupported charset, yields "" rather than an exception.
			return toHex(MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getMd5(File file) throws IOException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Wrapped so callers handle one exception type for both hashing and reading.
			throw new IOException(e);
		}
		InputStream in = new FileInputStream(file);
		try {
			// Read in 8 KB chunks so large files are never held in memory whole.
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
		} finally {
			// Closed in finally so a read error does not leak the file handle.
			in.close();
		}
		return toHex(digest.digest());
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The & 0xf after the shift drops sign extension: byte -1 gives 'f','f' and byte 10
			// gives '0','a', so every byte is two lowercase digits.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
