// Stand-in for U8SDK's order server (outside code): gives the params a new order id, calls back, returns them.
package com.u8.sdk;

import java.util.concurrent.atomic.AtomicLong;

public class RequestOrder {
	private static final AtomicLong next = new AtomicLong(System.currentTimeMillis());

	public static PayParams GetOrder(PayParams params, RequestResult result) {
		params.orderID = "U8" + next.incrementAndGet();
		result.onSuccess(params);
		return params;
	}
}
