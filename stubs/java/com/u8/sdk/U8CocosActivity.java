// Stand-in for U8SDK's game activity (outside code): loads the game's native stand-in, creates the
// plug-ins that the manifest names with this activity, forwards its lifecycle and back press to the
// registered callbacks, and turns the game's login and pay calls into plug-in calls.
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.u8.sdk.plugin.U8User;

import org.json.JSONObject;

public abstract class U8CocosActivity extends Activity {
	static {
		System.loadLibrary("game");
	}

	private IPay pay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		U8SDK.getInstance().init(this);
		U8User.getInstance().init((IUser) plugin("U8_USER"));
		pay = (IPay) plugin("U8_PAY");
		for (IActivityCallback c : U8SDK.getInstance().callbacks) {
			c.onCreate();
		}
	}

	private Object plugin(String key) {
		String name = SDKTools.getMetaData(this, key);
		try {
			return name == null ? null : Class.forName(name).getConstructor(Activity.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("plug-in " + name, e);
		}
	}

	public void login(String extension) {
		U8User.getInstance().login();
	}

	public void pay(JSONObject json) {
		PayParams p = new PayParams();
		p.productId = json.optString("productId");
		p.productName = json.optString("productName");
		p.price = json.optInt("price");
		p.buyNum = json.optInt("buyNum");
		p.roleId = json.optString("roleId");
		p.serverId = json.optString("serverId");
		p.orderID = json.optString("orderID");
		if (pay != null && pay.isSupportMethod("pay")) {
			pay.pay(p);
		}
	}

	/** U8SDK's login result, for the game. */
	protected abstract void onLoginResult(String uid);

	/** U8SDK's logout, for the game. */
	protected abstract void onLogout();

	/** U8SDK's pay result: printed, the game has no native pay callback. */
	protected void onPayResult(PayParams p) {
		System.out.println("pay result: order " + p.orderID + ", product " + p.productId + ", role "
				+ p.roleId + ", server " + p.serverId + ", price " + p.price);
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (IActivityCallback c : U8SDK.getInstance().callbacks) {
			c.onStart();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (IActivityCallback c : U8SDK.getInstance().callbacks) {
			c.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (IActivityCallback c : U8SDK.getInstance().callbacks) {
			c.onResume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (IActivityCallback c : U8SDK.getInstance().callbacks) {
			c.onStop();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (IActivityCallback c : U8SDK.getInstance().callbacks) {
			c.onRestart();
		}
	}

	@Override
	protected void onDestroy() {
		for (IActivityCallback c : U8SDK.getInstance().callbacks) {
			c.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		for (IActivityCallback c : U8SDK.getInstance().callbacks) {
			c.onNewIntent(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (IActivityCallback c : U8SDK.getInstance().callbacks) {
			c.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// The back press only reaches the callbacks: super is not called, so Android's default of
		// finishing the activity does not happen.
		for (IActivityCallback c : U8SDK.getInstance().callbacks) {
			c.onBackPressed();
		}
	}
}
