// Stand-in for SFOnline (outside code, host of the channel adapter): where SFOnline's bundled resources lie.
package com.belsanex.cn.ganga.base;

public final class IR {
	public static String Base() {
		return "/assets/";
	}
}
