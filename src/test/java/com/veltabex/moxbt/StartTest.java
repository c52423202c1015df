package com.veltabex.moxbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.sdk.SdkBridge;
import org.junit.Test;

/** The start: also what the README's start command runs. */
public class StartTest extends GameTest {
	@Test
	public void startsFromTheLauncherAndTheGameGetsInitLoginAndPay() throws Exception {
		assertTrue(SdkBridge.isUseSdk());
		assertEquals("vqs", SdkBridge.getChannelName());
		SdkBridge.sdkInit();
		awaitOutput("game: init result 0");
		SdkBridge.sdkLogin();
		awaitOutput("game: login result 0, uid ");
		server.setPaid(true);
		SdkBridge.sdkPay(6, "7|gem60|3", "钻石", "user", "钻石60");
		awaitOutput("pay result: order U8");
		System.out.println("isUseSdk " + SdkBridge.isUseSdk() + ", channel " + SdkBridge.getChannelName());
	}
}
