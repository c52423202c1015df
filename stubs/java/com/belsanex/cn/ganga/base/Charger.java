// Stand-in for SFOnline (outside code, host of the channel adapter): the SFOnline order server: createOrder gives a new order, then DoAfter.afterSuccess.
package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Charger implements ICharger {
	private static final AtomicLong next = new AtomicLong(System.currentTimeMillis());

	protected void createOrder(Context context, PayInfo info, DoAfter after, Object params) {
		after.afterSuccess(new SFOrder("SF" + next.incrementAndGet()));
	}
}
