/*
 * End-to-end tests that drive the launcher through the SDK bridge against a test server, then
 * check the game's output, logs, toasts and stopped services. Each test starts from GameTest's
 * setup and waits on asynchronous answers with await, awaitOutput, awaitToast or idleFor. They
 * cover register-then-login, a bad auth key, a wrong kept password, unpaid and paid billing,
 * amounts in fen, logout timing, the exit dialog and the activity lifecycle.
 */
package com.veltabex.moxbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.qishi.stub.Md5Util2;
import com.sydera.sdk.VqsManager;
import com.sydera.sdk.floatwindow.FloatService;
import com.sydera.sdk.utils.OtherUtils;

import org.cocos2dx.sdk.SdkBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, pay, logout, exit, lifecycle and role data, from the launcher through the channel. */
public class ChannelTest extends GameTest {
	/**
	 * True when any log line under the tag contains the text.
	 */
	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}

	@Test
	public void aNewDeviceGetsAnAccountShownOnceThenSignsInWithTheKeptOne() throws Exception {
		// The first sign-in registers and shows the account toast; toasts are then reset so the
		// second can be checked.
		login();
		String first = out.toString();
		ShadowToast.reset();
		SdkBridge.sdkLogin();
		// Three pieces after splitting mean two login results have been printed.
		await(() -> out.toString().split("login result").length == 3);
		// No toast means the kept account was used and no new one was registered.
		assertEquals(0, ShadowToast.shownToastCount());
		// Takes the uid from text like "uid 123, token", so both sign-ins must report the same
		// one.
		String uid = first.split("uid ")[1].split(",")[0];
		assertTrue(out.toString().endsWith("game: login result 0, uid " + uid + ", token \"\"\n"));
	}

	@Test
	public void aWrongAuthkeyEndsInLoginFailedAndTheGameGetsNothing() throws Exception {
		// Changing this key makes the sign-in check fail before anything reaches the game.
		System.setProperty("channel.appkey", "the channel's own key");
		SdkBridge.sdkLogin();
		await(() -> logged("qishi", "验签失败"));
		assertFalse(out.toString().contains("login result"));
	}

	@Test
	public void aWrongKeptPasswordIsRefused() throws Exception {
		login();
		// A well-formed MD5 of the wrong password, so the service answers with code 2.
		OtherUtils.setStringDate("vqspassword", Md5Util2.md5Hex("not it"));
		SdkBridge.sdkLogin();
		awaitToast("密码错误");
		// Two pieces: only the first sign-in's result was ever printed.
		assertEquals(2, out.toString().split("login result").length);
	}

	@Test
	public void unpaidBillingFailsAndAPaidOrderReachesU8WithTheSplitItem() throws Exception {
		login();
		// The item string splits into role 7, product gem60 and server 3; the price is 6 yuan.
		SdkBridge.sdkPay(6, "7|gem60|3", "钻石", "user", "钻石60");
		// The server starts unpaid and answers code 4, logged with that number.
		await(() -> logged("PlayFailed:", "4"));
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		assertFalse(out.toString().contains("pay result"));
		// From here the test server reports orders as paid.
		server.setPaid(true);
		SdkBridge.sdkPay(6, "7|gem60|3", "钻石", "user", "钻石60");
		awaitOutput("pay result: order U8");
		assertTrue(out.toString().contains("product gem60, role 7, server 3, price 6\n"));
		// 6 yuan reaches billing as 600 fen.
		assertTrue(logged("VqsManager", "bill 600 fen"));
	}

	@Test
	public void theBillIsTheUnitPriceInFenTimesTheCount() throws Exception {
		login();
		server.setPaid(true);
		final String[] paid = new String[1];
		// Unit price 600 fen times count 3.
		SFOnlineHelper.pay(game, 600, "钻石", 3, "", "", new SFOnlinePayResultListener() {
			@Override
			public void onSuccess(String orderno) {
				paid[0] = orderno;
			}

			@Override
			public void onFailed(String msg) {
			}

			@Override
			public void onOderNo(String orderno) {
			}
		});
		await(() -> paid[0] != null);
		// 600 × 3 = 1800 fen, under the same order id the listener received.
		assertTrue(logged("VqsManager", "bill 1800 fen, order " + paid[0]));
	}

	@Test
	public void logoutReachesTheGameASecondLater() throws Exception {
		login();
		// The float service stops at once, while the game hears of the logout only later.
		VqsManager.getInstance().loginCancel();
		assertEquals(FloatService.class.getName(),
				shadowOf(game.getApplication()).getNextStoppedService().getComponent().getClassName());
		// At 900 ms nothing has reached the game yet; at 1000 ms the logout has.
		idleFor(900);
		assertFalse(out.toString().contains("game: logout"));
		idleFor(100);
		awaitOutput("game: logout");
	}

	@Test
	public void backAsksToExitCancelStaysConfirmFinishes() throws Exception {
		game.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The exit dialog's title is the app name.
		assertEquals(game.getString(com.u8.sdk.R.string.app_name), shadowOf(dialog).getTitle());
		// Negative closes the dialog and keeps the game running; positive below finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
		game.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertTrue(game.isFinishing());
	}

	@Test
	public void theLifecycleReachesTheAdapterAndDestroySignsOut() throws Exception {
		login();
		// The whole lifecycle runs down to destroy.
		launcher.pause().stop().restart().start().resume().pause().stop().destroy();
		// Destroy stops the float service just as a logout would.
		assertEquals(FloatService.class.getName(),
				shadowOf(game.getApplication()).getNextStoppedService().getComponent().getClassName());
		// Even after two seconds the game sees no logout line.
		idleFor(2000);
		assertFalse(out.toString().contains("game: logout"));
	}
}
