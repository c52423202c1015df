// Stand-in for SFOnline (outside code, host of the channel adapter): an SFOnline order.
package com.belsanex.cn.ganga.base;

public class SFOrder {
	public final String orderId;

	public SFOrder(String orderId) {
		this.orderId = orderId;
	}
}
