/*
 * Symmetric string encryption used by the network callbacks. Both methods derive the same AES key
 * and IV from the key string, so decrypt reverses encrypt only when it gets the same key and the
 * Base64 text that encrypt produced.
 */
package com.mz.cn.dj;

import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	public static String encrypt(String source, String key) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		// getBytes uses the platform default charset, so both ends must agree on it when the key
		// holds non-ASCII characters.
		md.update(key.getBytes());
		byte[] md5KeyBytes = md.digest();

		// iv
		String iv = '0' + key;
		// digest() reset the digest after hashing the key, so this IV is the MD5 of '0' followed
		// by the key, and MD5 output is exactly the 16 bytes the IV needs.
		md.update(iv.getBytes());
		byte[] ivBytes = md.digest();

		// AES
		SecretKeySpec skeySpec = new SecretKeySpec(md5KeyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
		IvParameterSpec iv_spec = new IvParameterSpec(ivBytes, 0, 16);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv_spec);// 初始化
		byte[] result = cipher.doFinal(source.getBytes());

		return Base64.getEncoder().encodeToString(result);
	}

	public static String decrypt(String source, String key) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(key.getBytes());
		byte[] md5KeyBytes = md.digest();

		// iv
		String iv = '0' + key;
		md.update(iv.getBytes());
		byte[] ivBytes = md.digest();

		// decode source text to bytes
		byte[] data = Base64.getMimeDecoder().decode(source);

		SecretKeySpec skeySpec = new SecretKeySpec(md5KeyBytes, "AES");// 转换为AES专用密钥
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
		IvParameterSpec iv_spec = new IvParameterSpec(ivBytes, 0, 16);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv_spec);// 初始化
		byte[] result = cipher.doFinal(data);

		return new String(result);// 明文
	}
}
