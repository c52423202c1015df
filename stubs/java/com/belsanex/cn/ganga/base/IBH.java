// Stand-in for SFOnline (outside code, host of the channel adapter): the decoder of SFOnline's hidden data. This stand-in decodes nothing (see PLAN.md, "Hidden strings").
package com.belsanex.cn.ganga.base;

public final class IBH {
	public static byte[] decodeXorVB1(byte[] data, int key) {
		throw new UnsupportedOperationException("stand-in: no decoder");
	}
}
