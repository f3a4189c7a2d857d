/*
 * Derives file names from text: an MD5 hex digest, a URL-encoded form, or a URL's last path
 * segment without query, fragment or extension. getNameFromUrl falls back to the MD5 of the whole
 * URL when no name is left, and md5 returns an empty string for null input or on any exception.
 */
package com.talriza.kit.utils.util;

import java.security.MessageDigest;

/**
 * 文件名工具: MD5 names and names taken from URLs.
 */
public class FileNameUtils {

	/**
	 * MD5 of the UTF-8 bytes of the text, as 32 lower-case hex digits ("" for null).
	 */
	public static String md5(String text) {
		if (text == null) {
			return "";
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] hash = digest.digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				// Each byte becomes two lower-case hex digits, high nibble first; masking with 0xf
				// drops the sign extension, so the byte -1 gives "ff".
				hex.append(Character.forDigit((b >> 4) & 0xf, 16));
				hex.append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (Exception e) {
			Out.errorWithThrowable("FileNameUtils", "md5 failed", e);
			return "";
		}
	}

	/**
	 * 以URL的MD5作为文件名(缓存key)
	 */
	public static String getMd5Name(String url) {
		return md5(url);
	}

	/**
	 * 以URL的编码作为文件名
	 */
	public static String encode(String url) {
		return StringUtils.urlEncode(url);
	}

	/**
	 * 从URL取文件名(不含扩展名)，例如 http://host/dir/app.apk?v=2 得到 app；
	 * 取不到时用URL的MD5
	 */
	public static String getNameFromUrl(String url) {
		if (StringUtils.isNullOrEmpty(url)) {
			return "";
		}
		String path = url;
		int end = path.indexOf('?');
		if (end >= 0) {
			path = path.substring(0, end);
		}
		end = path.indexOf('#');
		if (end >= 0) {
			path = path.substring(0, end);
		}
		// lastIndexOf gives -1 when there is no '/', so the whole string is kept. A path ending in
		// '/' leaves an empty name and takes the MD5 fallback, and "archive.tar.gz" becomes
		// "archive.tar" because only the last dot counts.
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			name = name.substring(0, dot);
		}
		if (StringUtils.isBlank(name)) {
			name = md5(url);
		}
		return name;
	}
}
