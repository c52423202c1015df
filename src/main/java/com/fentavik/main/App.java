/*
 * Application class that hands process start-up and configuration changes to the U8SDK singleton
 * after the channel base application has handled them.
 */
package com.fentavik.main;

import android.content.Context;
import android.content.res.Configuration;

import com.belsanex.cn.ganga.helper.SFOnlineApplication;
import com.u8.sdk.U8SDK;

public class App extends SFOnlineApplication {

	@Override
	public void attachBaseContext(Context base) {
		// The superclass call comes first, so the base context is already attached when the SDK
		// receives it.
		super.attachBaseContext(base);
		U8SDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		U8SDK.getInstance().onAppCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
}
