package com.veltabex.moxbt;

import android.os.Bundle;

import com.u8.sdk.U8CocosActivity;

import org.cocos2dx.sdk.SdkBridge;
import org.cocos2dx.sdk.SdkWrapper;

/**
 * The launcher: the game activity, which SdkBridge drives and which hands U8SDK's results to the game.
 */
public class MainActivity extends U8CocosActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is set before super.onCreate, so the bridge already has the activity while the base
		// class starts.
		SdkBridge.u8BridgeContext = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onLoginResult(String uid) {
		// Every login reaches the game as code 0 with an empty token.
		SdkWrapper.nativeLoginResultCallback(0, uid, "");
	}

	@Override
	protected void onLogout() {
		SdkWrapper.nativeLogoutResultCallback();
	}
}
