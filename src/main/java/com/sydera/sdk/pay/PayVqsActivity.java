/*
 * Recharge screen: it shows the intent's "consumerName" and takes a whole amount in yuan. The pay
 * button turns that into fen and an order id, then bills through VqsManager.bill with its own
 * listener. The screen closes only when billing succeeds; a failure or cancel shows a toast and
 * leaves it open.
 */
package com.sydera.sdk.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sydera.sdk.VqsManager;
import com.sydera.sdk.http.PayListener;
import com.sydera.sdk.utils.ViewUtils;

/**
 * Recharge: the intent's consumer, an amount in yuan, a pay button, through the billing service.
 */
public class PayVqsActivity extends Activity implements View.OnClickListener {
	private View pay_back;
	private EditText amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ViewUtils.getIdByName(this, "layout", "pay_vqs_layout"));
		pay_back = ViewUtils.find(this, "id", "pay_back");
		amount = (EditText) ViewUtils.find(this, "id", "pay_other_edittext");
		((TextView) ViewUtils.find(this, "id", "payvqs_userid")).setText("充值账号ID："
				+ getIntent().getStringExtra("consumerName"));
		pay_back.setOnClickListener(this);
		ViewUtils.find(this, "id", "pay_bt").setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == pay_back) {
			finish();
			return;
		}
		String yuan = amount.getText().toString().trim();
		// Accepts 1 to 999999 with no leading zero, so "06", "0" and "1.5" are refused; 999999 ×
		// 100 still fits in an int.
		if (!yuan.matches("[1-9][0-9]{0,5}")) {
			Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// The game order extra plus the current milliseconds; a missing extra gives a "null"
		// prefix.
		String orderId = getIntent().getStringExtra("paygameorder") + System.currentTimeMillis();
		// For example "6" yuan is sent as "600" fen.
		VqsManager.getInstance().bill(String.valueOf(Integer.parseInt(yuan) * 100), orderId, new PayListener() {
			@Override
			public void PaySuccess(String s) {
				Toast.makeText(PayVqsActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void PayFailure(String s) {
				Toast.makeText(PayVqsActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void PayCanle(String s) {
				// A cancel is shown the same way as a failure.
				PayFailure(s);
			}
		});
	}
}
