/*
 * Gzips request bodies and checks mail addresses.
 */
package com.sydera.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class ZipUtils {
	/**
	 * Local part of word characters, dot, plus or minus, then at least one dotted domain part.
	 */
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

	/** gzip */
	public static byte[] compress(byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			gzip.write(data);
			// close writes the gzip trailer; reading out before this would give a truncated
			// stream.
			gzip.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	public static boolean isEmail(String text) {
		// Null is not a mail; matches needs the whole text to fit.
		return text != null && EMAIL.matcher(text).matches();
	}
}
