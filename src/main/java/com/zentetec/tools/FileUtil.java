/*
 * Computes MD5 hex strings: md5 hashes a string's UTF-8 bytes, and fileDigest streams a file
 * through MD5 in 1024-byte blocks. Both print lowercase hex through BigInteger and return null on
 * any exception, so a null content string also gives null.
 */
package com.zentetec.tools;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtil {

	public static String md5(String content) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			String hex = new BigInteger(1, digest.digest(content.getBytes("UTF-8"))).toString(16);
			StringBuilder sb = new StringBuilder(hex);
			// BigInteger drops leading zero digits, so a digest beginning with 0x0a prints 31
			// digits and one '0' is put back to make 32.
			while (sb.length() < 32)
				sb.insert(0, '0');
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 安装包的MD5（十六进制，不补前导0）
	 */
	public static String fileDigest(File file) {
		if (!file.isFile())
			return null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			FileInputStream in = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
			// There is no padding here, so a digest whose first byte is 0x0f gives 31 characters
			// instead of 32.
			return new BigInteger(1, digest.digest()).toString(16);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
