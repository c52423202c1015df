/*
 * Turns the service's numeric error code into a short toast: unknown account, wrong password, gift
 * packs gone, unpaid order, or a generic failure that shows the number.
 */
package com.sydera.sdk.login;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the service's int error code as text.
 */
public class LoginError {
	public static void Error(Context context, int msg) {
		String text;
		switch (msg) {
		case 1:
			text = "账号不存在";
			break;
		case 2:
			text = "密码错误";
			break;
		case 3:
			text = "礼包已领完";
			break;
		case 4:
			text = "订单未支付";
			break;
		// Any code outside 1 to 4, 0 included, shows the generic text with the code in brackets.
		default:
			text = "请求失败（" + msg + "）";
			break;
		}
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
