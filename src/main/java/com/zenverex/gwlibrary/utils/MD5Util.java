/*
 * Computes lowercase hex MD5 digests of strings, byte arrays and files, and also does Base64
 * encoding and decoding of text. All hashing goes through one static MessageDigest that is created
 * when the class loads. Each hashing method feeds bytes to it and then calls digest(), which
 * returns the 16 hash bytes and resets the digest for the next call. bufferToHex and appendHexPair
 * turn those bytes into a 32-character string, and checkPassword compares that string with a
 * stored one.
 */
package com.zenverex.gwlibrary.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.zenverex.gwlibrary.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密算法实现类
 */
public class MD5Util {
	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	/**
	 * Stays null if no MD5 provider exists, and then every hashing method fails on its first use
	 * of it.
	 */
	protected static MessageDigest messagedigest = null;
	static {
		try {
			messagedigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException nsaex) {
			LogUtil.e("MD5Util",MD5Util.class.getName() + "初始化失败，MessageDigest不支持MD5Util。");
			nsaex.printStackTrace();
		}
	}

	/**
	 * 转换byte到16进制
	 */
	private static String bufferToHex(byte bt[]) {
		return bufferToHex(bt, 0, bt.length);
	}

	public static String getMD5String(String str) { 
        // String.getBytes() uses the platform default charset, so the hash of non-ASCII text
        // depends on that charset.
        return getMD5String(str.getBytes());
    } 
	private static String bufferToHex(byte bt[], int m, int n) {
		StringBuffer stringbuffer = new StringBuffer(2 * n);
		int l = m + n;
		for (int k = m; k < l; k++) {
			appendHexPair(bt[k], stringbuffer);
		}
		return stringbuffer.toString();
	}
 
    public static String getMD5String(byte[] bytes) { 
    	messagedigest.update(bytes); 
        return bufferToHex(messagedigest.digest()); 
    } 
	private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
		// Example: byte 0xAB (-85) widens to an int, and masking with 0xf0 then shifting gives 10,
		// so c0 is 'a'; masking with 0xf gives 11, so c1 is 'b'.
		char c0 = hexDigits[(bt & 0xf0) >> 4];
		char c1 = hexDigits[bt & 0xf];
		stringbuffer.append(c0);
		stringbuffer.append(c1);
	}

	public static String base64Decode(final String text) {
		// Null or empty input returns null, and the decoded bytes become a String in the platform
		// default charset.
		if (!TextUtils.isEmpty(text)) {
			byte[] bytes = Base64.decode(text, Base64.DEFAULT);
			return new String(bytes);
		}
		return null;
	}

	public static String base64Encode(final String text) {
		try {
			byte[] bytes = text.getBytes("UTF-8");
			return Base64.encodeToString(bytes, Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException();
		}
	}

	public static boolean checkPassword(String password, String md5PwdStr) {
		String s = getMD5String(password);
		// The digest hex is lowercase and equals is case-sensitive, so an uppercase stored hash
		// never matches.
		return s.equals(md5PwdStr);
	}
	public static String getFileMD5String(File file) throws IOException {
		 FileInputStream in = new FileInputStream(file);
	        byte[] buffer = new byte[1024];
	        int len;
	        // read returns -1 at end of file, which ends the loop, and each chunk of up to 1024
	        // bytes is added to the shared digest.
	        while ((len = in.read(buffer)) > 0) {
	        	messagedigest.update(buffer, 0, len);
	        }
	        in.close();
		return bufferToHex(messagedigest.digest());
	}

	public static String getFileMD5String_old(File file) throws IOException {
		String ret;
		FileInputStream in = new FileInputStream(file);
		FileChannel ch = in.getChannel();
		// Maps the whole file read-only and hashes it in a single update.
		MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0,
				file.length());
		messagedigest.update(byteBuffer);
		in.close();
		ret = bufferToHex(messagedigest.digest());
		return ret;
	}
}
