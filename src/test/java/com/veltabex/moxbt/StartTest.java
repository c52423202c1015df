/*
 * Starts the game through GameTest.launch(), then calls the bridge's init, login and pay in turn,
 * waiting on the game's printed output after each. Pay is expected to fail: launch() sets the
 * server to unpaid, so the test waits for a "PlayFailed:" log and then checks that no pay result
 * was printed.
 */
package com.veltabex.moxbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.sdk.SdkBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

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
		// Goes to the server, which answers unpaid because launch() called setPaid(false).
		SdkBridge.sdkPay(6, "7|gem60|3", "钻石", "user", "钻石60");
		await(() -> !ShadowLog.getLogsForTag("PlayFailed:").isEmpty());
		// An unpaid answer must not reach the game as a pay result.
		assertFalse(out.toString().contains("pay result"));
		System.out.println("pay: billing answered unpaid (" + ShadowLog.getLogsForTag("PlayFailed:").get(0).msg
				+ "), the game gets no pay result");
		System.out.println("isUseSdk " + SdkBridge.isUseSdk() + ", channel " + SdkBridge.getChannelName());
	}
}
