// Stand-in for U8SDK (outside code, host of the plug-ins): keeps the game activity and the registered
// lifecycle callbacks, and hands login, logout and pay results to the game activity.
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class U8SDK {
	private static final U8SDK instance = new U8SDK();
	private U8CocosActivity game;
	final List<IActivityCallback> callbacks = new ArrayList<IActivityCallback>();

	public static U8SDK getInstance() {
		return instance;
	}

	void init(U8CocosActivity game) {
		this.game = game;
		callbacks.clear();
	}

	public Activity getContext() {
		return game;
	}

	public void setActivityCallback(IActivityCallback callback) {
		callbacks.add(callback);
	}

	public void onLoginResult(boolean success, String uid) {
		if (success) {
			game.onLoginResult(uid);
		}
	}

	public void onLogout() {
		game.onLogout();
	}

	public void onPayResult(PayParams params) {
		game.onPayResult(params);
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		Log.d("U8SDK", "application attached: " + base.getPackageName());
	}

	public void onAppCreate(Application application) {
		Log.d("U8SDK", "application created: " + application.getPackageName());
	}

	public void onAppConfigurationChanged(Application application, Configuration config) {
		Log.d("U8SDK", "configuration changed: " + config);
	}
}
