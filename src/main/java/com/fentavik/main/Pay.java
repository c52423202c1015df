/*
 * Requests an order through RequestOrder and starts the channel payment with the purchase details
 * only when that request succeeds. A successful payment is reported to the U8SDK singleton, and a
 * failure is only logged.
 */
package com.fentavik.main;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.RequestOrder;
import com.u8.sdk.RequestResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.Arrays;

public class Pay implements IPay {

	private Activity context;
	private PayParams payParams;

	private String[] supportedMethods = { "pay" };

	public Pay(Activity context) {
		this.context = context;
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

	@Override
	public void pay(final PayParams data) {
		payParams = RequestOrder.GetOrder(data, new RequestResult() {

			@Override
			public void onSuccess(PayParams payParam) {
				// The price is multiplied by 100 before it is sent, so a price of 6 goes out as
				// 600; the extra argument is an empty string.
				SFOnlineHelper.pay(context, data.getPrice() * 100,
						data.getProductName(), data.getBuyNum(),
						data.getOrderID(), "",
						new SFOnlinePayResultListener() {

							@Override
							public void onSuccess(String orderno) {

								// Reports the value GetOrder returned, which is held in the
								// payParams field, rather than the callback's payParam argument.
								U8SDK.getInstance().onPayResult(payParams);
							}

							@Override
							public void onOderNo(String orderno) {

							}

							@Override
							public void onFailed(String msg) {

								Log.e("PlayFailed:", msg);
							}
						});
			}
		});
	}
}
