/*
 * Turns a bracketed list string into a brace-wrapped string, encrypts and decrypts text with
 * AES-CBC keyed from a seed, and reads an asset as one string. encryptParam chains the bracket
 * swap with aesEncrypt under AppConfig.channelTag, and aesDecrypt reverses aesEncrypt when given
 * the same seed.
 */
package com.mz.cn.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

	/**
	 * 加密参数
	 * 
	 * @param param
	 *            ［｛｝｝］参数
	 * @return 密文, 解密后数据:{｛｝｝}
	 */
	public static String encryptParam(String param) {
		String result = null;
		// Swaps the first and last characters for braces: "[a, b]" becomes "{a, b]", then "{a, b",
		// then "{a, b}". The length is unchanged after the first swap, so param.length() - 1 is
		// still the last index. An empty string throws here, before the try is entered.
		StringBuilder builder = new StringBuilder(param);
		builder.deleteCharAt(0);
		builder.insert(0, "{");
		builder.deleteCharAt(param.length() - 1);
		try {
			result = aesEncrypt(builder.append("}").toString(),
					AppConfig.channelTag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String toJsonObject(String param) {
		StringBuilder builder = new StringBuilder(param);
		builder.deleteCharAt(0);
		builder.insert(0, "{");
		builder.deleteCharAt(param.length() - 1);
		return builder.append("}").toString();
	}

	public static String aesEncrypt(String plainText, String seed)
			throws Exception {
		String res = null;
		// The key is the 16-byte MD5 of the seed, which gives AES-128. digest() resets md, so the
		// IV is the MD5 of "0" followed by the seed and does not depend on the first digest.
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(seed.getBytes());
		byte[] key = md.digest();

		md.update(("0" + seed).getBytes());
		byte[] iv = md.digest();

		SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv,
				0, 16));
		// getBytes uses the platform default charset here and in aesDecrypt, so both ends must use
		// the same charset.
		byte[] clearText = plainText.getBytes();
		byte[] cipherText = cipher.doFinal(clearText);
		res = Base64.getEncoder().encodeToString(cipherText);
		return res;
	}

	public static String aesDecrypt(String encryptedText, String seed)
			throws Exception {
		String res = null;
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(seed.getBytes());
		byte[] key = md.digest();

		md.update(("0" + seed).getBytes());
		byte[] iv = md.digest();

		// The MIME decoder ignores line breaks in the Base64 text, so wrapped input still decodes.
		byte[] cipherText = Base64.getMimeDecoder().decode(encryptedText);
		SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv,
				0, 16));
		byte[] clearText = cipher.doFinal(cipherText);
		res = new String(clearText);
		return res;
	}

	public static String readAssetFile(Context context,String file) {
		String str = null;
		try {
			InputStreamReader is = new InputStreamReader(context.getResources().getAssets()
					.open(file));
			BufferedReader reader = new BufferedReader(is);
			String line = "";
			str = "";
			// Line separators are dropped, and any failure returns null rather than a partial
			// string.
			while ((line = reader.readLine()) != null) {
				str+=line;
			}
		} catch (Exception e) {
			e.printStackTrace();
			str = null;
		}
		return str;
	}
}
