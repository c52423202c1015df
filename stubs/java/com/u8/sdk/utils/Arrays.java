// Stand-in for U8SDK (outside code): array helper.
package com.u8.sdk.utils;

public class Arrays {
	public static boolean contain(String[] values, String value) {
		return java.util.Arrays.asList(values).contains(value);
	}
}
