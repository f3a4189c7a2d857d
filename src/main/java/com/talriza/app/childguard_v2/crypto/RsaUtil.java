/*
 * Signs and verifies UTF-8 text with SHA1withRSA, taking keys and signatures as Base64 strings
 * through this package's Base64 class. Both methods catch every exception and print it. sign
 * therefore returns null and verify returns false on any failure, including a malformed key or
 * signature.
 */
package com.talriza.app.childguard_v2.crypto;

import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaUtil {


	public static String sign(String content, String privateKey) {
		String sign = null;
		try {
			// The private key must be PKCS#8 DER once Base64-decoded.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey));

			// Requests the "BC" provider by name. If that provider is not registered, this throws
			// and sign returns null.
			KeyFactory keyf = KeyFactory.getInstance("RSA", "BC");

			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature
					.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			
			signature.update(content.getBytes("UTF-8"));

			byte[] signed = signature.sign();

			sign = Base64.encode(signed);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return sign;
	}

	
	public static boolean verify(String content, String sign, String publicKey) {
		boolean bverify = false;
		try {
			
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = Base64.decode(publicKey);
			// The public key must be an X.509 SubjectPublicKeyInfo structure once decoded. Unlike
			// sign, this uses the default provider.
			PublicKey pubkey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

			Signature signature = Signature.getInstance("SHA1WithRSA");

			signature.initVerify(pubkey);

			signature.update(content.getBytes("utf-8"));

			 Log.i("Result", "content :   "+ content);
			 Log.i("Result", "sign:   "+ sign);		

			bverify = signature.verify(Base64.decode(sign));
			 
			 Log.i("Result", "bverify = "+ bverify);

		}catch (Exception e) {	
			e.printStackTrace();
		}
		return bverify;
	}
	
}
