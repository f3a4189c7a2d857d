package com.talriza.kit.net;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts encrypted response bodies (header MsEncode: CcEncodeV1): AES/ECB/PKCS5Padding with a
 * 16-byte key over Base64 text.
 */
public class CipherUtils {

	/**
	 * @param key 16个字符的密钥
	 * @param text Base64编码的密文
	 * @return UTF-8 明文
	 */
	public static String decrypt(String key, String text) throws Exception {
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec);
		byte[] plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
		return new String(plain, "UTF-8");
	}
}
