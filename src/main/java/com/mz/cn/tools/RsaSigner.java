/*
 * Signs a string with an RSA private key. The key is a Base64 PKCS#8 blob, and the MIME decoder
 * accepts embedded line breaks. The content's UTF-8 bytes are signed with SHA1WithRSA and the
 * signature is returned as standard Base64. Any failure prints the stack trace and returns null.
 */
package com.mz.cn.tools;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class RsaSigner {
	
	private static final String ALGORITHM = "RSA";

	private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

	private static final String CHARSET = "UTF-8";

	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.getMimeDecoder()
					.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			
			Signature signature = Signature
					.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));
			byte[] signed = signature.sign();

			return Base64.getEncoder().encodeToString(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	
}
