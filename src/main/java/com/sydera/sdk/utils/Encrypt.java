package com.sydera.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The service's text encoding: Base64 of the UTF-8 bytes.
 */
public class Encrypt {
	public static String encode(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String decode(String text) {
		// The MIME decoder skips line breaks. Bad padding throws IllegalArgumentException.
		return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
	}
}
