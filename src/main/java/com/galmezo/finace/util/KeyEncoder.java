/*
 * Hashes text to a 32-character lower-case hex string, two digits per digest byte.
 */
package com.galmezo.finace.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes the text of a request key as the lower-case hex MD5 of its UTF-8 bytes.
 */
public class KeyEncoder {

	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, and %02x pads it to two digits:
				// byte -85 gives 171, written ab, and byte 5 gives 05.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
