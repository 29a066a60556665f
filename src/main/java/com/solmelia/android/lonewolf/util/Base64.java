package com.solmelia.android.lonewolf.util;

import java.io.IOException;

/**
 * Base64 for the Google request signing: the key is read in either the standard or the URL-safe
 * alphabet, and signatures are written in the standard alphabet with padding (callers swap '+' and
 * '/' for the URL-safe form).
 */
public class Base64 {

	private Base64() {
	}

	/**
	 * Decodes Base64 text, standard or URL-safe, padded or not.
	 *
	 * @throws IOException when the text is not Base64
	 */
	public static byte[] decode(String s) throws IOException {
		try {
			return android.util.Base64.decode(s.replace('-', '+').replace('_', '/'), android.util.Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new IOException("bad Base64 input", e);
		}
	}

	/**
	 * Encodes in the standard alphabet, with padding and without line breaks.
	 */
	public static String encodeBytes(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}
}
