/*
 * Computes hex digests and salted password hashes. md5 feeds bytes into one shared MD5 instance
 * and turns the digest into lowercase hex through appendHexByte. md5File streams a file through
 * its own MD5 instance and zero-pads to 32 digits. saltedHash builds a random salt plus a PBKDF2
 * hash and hex-encodes it in uppercase with bytesToHex. verifySaltedHash reverses that layout with
 * hexToBytes, so both must agree on SALT_LENGTH, the PBKDF2 parameters and uppercase hex.
 */
package com.mz.cn.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Md5Util {

	/**
	 * Uppercase lookup table used only by hexToBytes; it matches the case that bytesToHex writes.
	 */
	private static final String HEX_DIGITS = "0123456789ABCDEF";
	/**
	 * Lowercase table indexed by a 4-bit value, so md5 output is always lowercase.
	 */
	protected static char[] HEX_CHARS = new char[]{'0','1','2','3',
        '4','5','6','7','8','9','a','b','c','d','e','f'};
	/**
	 * Shared by both md5 overloads; digest() resets it after each call, so each call starts from
	 * an empty state.
	 */
	protected static MessageDigest digest = null;

	static{
		try{
			digest = MessageDigest.getInstance("MD5");
		}catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}
	}
	
	public static String md5(String content){
		// The bytes come from the platform default charset, so the same text can hash differently
		// where that default differs.
		return md5(content.getBytes());
	}
 
	public static String md5(byte[] content){
		digest.update(content);
		return toHex(digest.digest());
	}
	
	private static String toHex(byte[] bytes){
		return toHex(bytes,0,bytes.length);
	}
	
	private static String toHex(byte[] bytes , int from, int length){
		StringBuffer strBuffer = new StringBuffer(length * 2);
		int end = from + length;
		for(int i = from; i < end ; i ++){
			appendHexByte(bytes[i],strBuffer);
		}		
		return strBuffer.toString();
	}
	
    private static void appendHexByte(byte b, StringBuffer buffer){
		// Masking before the shift keeps the index in 0..15 even for negative bytes: for
		// (byte)0xAB, b & 0xf0 is 0xA0, shifted 10 gives 'a', and b & 0xf is 11, giving 'b'.
		char highDigit = HEX_CHARS[(b & 0xf0) >> 4];
		char lowDigit = HEX_CHARS[b & 0xf];		
		buffer.append(highDigit);
		buffer.append(lowDigit);
	}
    
	public static String md5File(File file) {
		if (file.isFile()) {//如果是一个文件
			byte[] buffer = new byte[1024];
			int len;
			MessageDigest digest = null;
			try {
				digest = MessageDigest.getInstance("MD5");
				FileInputStream fis = new FileInputStream(file);
				// Only the len bytes actually read are fed in, so a short final chunk adds no
				// stale buffer data.
				while ((len = fis.read(buffer, 0, 1024)) != -1) {
					// 将流中的数据添加到digest中
					digest.update(buffer, 0, len);
				}
				fis.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any open or read failure returns null, the same result as for a path that is not
				// a regular file.
				return null;
			}
			// 通过digest.digest()方法的输出构建BigInteger对象
			BigInteger bigInt = new BigInteger(1, digest.digest());
			//通过16进制返回字符串
			String md5Str = bigInt.toString(16);
			//线保证字符串是32位长度，不够左补0
			StringBuffer sb = new StringBuffer(md5Str);
			// BigInteger drops leading zeros: a digest starting 0x0A prints 31 digits, so one '0'
			// is inserted to reach 32.
			while (sb.length() < 32)
				sb.insert(0, '0');
			return sb.toString();
		} else
			return null;
	}
	
	/**
	 * Each pair of uppercase digits becomes one byte, e.g. "1F" gives 0x1F; since len is
	 * str.length() / 2, an odd final character is ignored.
	 */
	public static byte[] hexToBytes(String str) {  
        int len = str.length() / 2;  
        byte[] buffer = new byte[len];  
        char[] tempBytes = str.toCharArray(); 
        for (int i = 0; i < len; i++) {  
            buffer[i] = (byte) ((HEX_DIGITS.indexOf(tempBytes[2 * i]) << 4) | HEX_DIGITS.indexOf(tempBytes[2 * i + 1]));  
        }  
        return buffer;  
    }
	
	public static String bytesToHex(byte[] bytes){  
		StringBuffer md5str = new StringBuffer(); 
	    //把数组每一字节换成16进制连成md5字符串 
	    for (int i = 0; i < bytes.length; i++) { 
	        // Masking with 0xFF makes the byte unsigned, so -1 gives "ff" rather than "ffffffff";
	        // one-digit results get a leading zero.
	        String temp = Integer.toHexString(0xFF & bytes[i]); 
	        if (temp.length() == 1) { 
	        	temp = '0' + temp; 
	        } 
	        md5str.append(temp.toUpperCase()); 
	    }
	    return md5str.toString(); 
	}  
    
    private static final Integer SALT_LENGTH = 12;
     
    /**
     * Splits the stored bytes into the first 12 as salt and the rest as hash. It rehashes the
     * candidate with that salt, 10000 iterations and 128 bits, then compares byte by byte. A
     * stored value shorter than 24 hex characters makes arraycopy throw.
     */
    public static boolean verifySaltedHash(String unsafePwd, 
            String safePwd) throws NoSuchAlgorithmException, 
            UnsupportedEncodingException, InvalidKeySpecException {
     
        // get byte array from safe password which was generated in the saltedHash() bellow:
        byte[] source = hexToBytes(safePwd);  
        // get salt from safe password
        byte[] salt = new byte[SALT_LENGTH];
        System.arraycopy(source, 0, salt, 0, SALT_LENGTH);
        // hash the given password with the salt
        byte[] bHash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                new PBEKeySpec(unsafePwd.toCharArray(), salt, 10000, 128)).getEncoded();
         
        // get raw hash stored in the safe password
        byte[] rawHash = new byte[source.length - SALT_LENGTH];
        System.arraycopy(source, SALT_LENGTH, rawHash, 0, rawHash.length);
        return Arrays.equals(bHash, rawHash);       
    }
     
    /**
     * The result is 12 random salt bytes followed by 16 PBKDF2 bytes, so it is always 56 uppercase
     * hex characters; verifySaltedHash depends on this exact order.
     */
    public static String saltedHash(String unsafePwd) throws NoSuchAlgorithmException,
    UnsupportedEncodingException, InvalidKeySpecException {
     
        // generate salt
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT_LENGTH];
        random.nextBytes(salt);
         
        // generate hash: PBKDF2 with the salt, 16 bytes like an MD5
        byte[] bHash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                new PBEKeySpec(unsafePwd.toCharArray(), salt, 10000, 128)).getEncoded();
         
        // add salt to hash
        byte[] safePwd = new byte[bHash.length + salt.length];
        System.arraycopy(salt, 0, safePwd, 0, salt.length);
        System.arraycopy(bHash, 0, safePwd, salt.length, bHash.length);    
         
        //convert to hex string
        return bytesToHex(safePwd);
    }
}
