// Stand-in for SFOnline (outside code, host of the channel adapter): URL-safe Base64, handed on to the JDK.
package com.belsanex.cn.ganga.base64;

public class Base64 {
	public static String encodeBase64URLSafeString(byte[] data) {
		return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(data);
	}
}
