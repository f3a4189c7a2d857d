package com.talriza.app.childguard_v2.crypto;

/**
 * Base64 编解码(RsaUtil 的密钥与签名使用)
 */
public final class Base64 {

	private Base64() {
	}

	/**
	 * 编码为一行 Base64 文本
	 */
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	/**
	 * 解码 Base64 文本(换行与空白被忽略)
	 */
	public static byte[] decode(String str) {
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}
}
