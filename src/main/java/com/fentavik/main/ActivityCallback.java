/*
 * Forwards activity lifecycle events to the channel helper, using the context held by the U8SDK
 * singleton. Pause, resume, stop, restart and destroy are forwarded, while the other callbacks do
 * nothing.
 */
package com.fentavik.main;

import android.content.Intent;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.u8.sdk.IActivityCallback;
import com.u8.sdk.U8SDK;

public class ActivityCallback implements IActivityCallback {
	@Override
	public void onCreate() {
		
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onPause() {
		// Each forwarded call reads the context from the singleton when the event arrives, not
		// from a stored field.
		SFOnlineHelper.onPause(U8SDK.getInstance().getContext());
	}

	@Override
	public void onResume() {
		SFOnlineHelper.onResume(U8SDK.getInstance().getContext());
	}

	@Override
	public void onDestroy() {
		SFOnlineHelper.onDestroy(U8SDK.getInstance().getContext());
	}

	@Override
	public void onStop() {
		SFOnlineHelper.onStop(U8SDK.getInstance().getContext());
	}

	@Override
	public void onRestart() {
		SFOnlineHelper.onRestart(U8SDK.getInstance().getContext());
	}

	@Override
	public void onNewIntent(Intent intent) {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBackPressed() {

	}
}
