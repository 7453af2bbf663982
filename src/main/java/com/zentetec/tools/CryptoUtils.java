/*
 * Converts the text form of a list into a brace-delimited object and encrypts it with AES-CBC,
 * using a key and IV both derived from a seed string by MD5, and returns Base64. decryptAes
 * reverses this with the same seed, so both ends must share it. readAssetText loads an asset file
 * as one string.
 */
package com.zentetec.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

	/**
	 * Turns "[a,b]" into "{a,b}": after index 0 is deleted and "{" inserted the length is
	 * unchanged, so jsonObj.length() - 1 still points at the closing bracket. Input shorter than
	 * two characters throws before the try, while encryption failures return null.
	 */
	public static String encryptPayload(String jsonObj) {
		StringBuilder sb = new StringBuilder(jsonObj);
		// swap the outer brackets for braces
		sb.deleteCharAt(0);
		sb.insert(0, "{");
		sb.deleteCharAt(jsonObj.length() - 1);
		sb.append("}");
		String encrypted = null;
		try {
			encrypted = encryptAes(sb.toString(), GlobalState.cipherSeed);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encrypted;
	}

	/**
	 * Performs the same bracket swap as encryptPayload, without encrypting.
	 */
	public static String normalizeJson(String jsonObj) {
		StringBuilder sb = new StringBuilder(jsonObj);
		// swap the outer brackets for braces
		sb.deleteCharAt(0);
		sb.insert(0, "{");
		sb.deleteCharAt(jsonObj.length() - 1);
		sb.append("}");
		return sb.toString();
	}

	public static String encryptAes(String content, String seed)
			throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");

		md.update(seed.getBytes());
		byte[] bit = md.digest();
		byte[] key = bit;

		// MessageDigest resets after digest(), so this hash covers only "0" + seed and yields an
		// IV that differs from the key.
		md.update((String.valueOf(0) + seed).getBytes());
		bit = md.digest();
		// 根据MD5算法生成IV
		byte[] iv = bit;

		// 构造密钥
		SecretKeySpec skspec = new SecretKeySpec(key, "AES");

		// The 16-byte MD5 output makes this an AES-128 key.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		// 用密钥和IV初始化加密算法
		cipher.init(Cipher.ENCRYPT_MODE, skspec, new IvParameterSpec(iv, 0, 16));

		// 加密操作,返回加密后的字节数组,然后编码
		byte[] cb = cipher.doFinal(content.getBytes());

		return Base64.getEncoder().encodeToString(cb);
	}
	
	public static String decryptAes(String content, String seed)
			throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");

		md.update(seed.getBytes());
		byte[] bit = md.digest();
		byte[] key = bit;

		md.update((String.valueOf(0) + seed).getBytes());
		bit = md.digest();
		// 根据MD5算法生成IV
		byte[] iv = bit;

		// The MIME decoder skips line breaks in the received text.
		byte[] output = Base64.getMimeDecoder().decode(content);
		
		// 构造密钥
		SecretKeySpec skspec = new SecretKeySpec(key, "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		// 用密钥和IV初始化解密算法
		cipher.init(Cipher.DECRYPT_MODE, skspec, new IvParameterSpec(iv, 0, 16));
		
		output = cipher.doFinal(output);
		
		// Decodes with the platform default charset, matching the getBytes call in encryptAes.
		return new String(output);
	}
	
	/**
	 * Joins all lines with their line breaks dropped, so "a\nb" becomes "ab"; any read failure
	 * returns null.
	 */
	public static String readAssetText(Context context,String path)
	{
		String line = null;
		  try {
		   InputStreamReader is = new InputStreamReader(context.getResources().getAssets().open(path));
		   BufferedReader br = new BufferedReader(is);
		   String line_s = "";
		   while ((line = br.readLine()) != null) {
		    line_s += line;
		   }
		   line = line_s;
		  } catch (Exception e) {
			  e.printStackTrace();
			  line = null;
		  }
		return line;
	}
}
