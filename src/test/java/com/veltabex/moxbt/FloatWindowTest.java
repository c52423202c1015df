/*
 * Tests the float window that appears after sign-in and the user centre opened from its first
 * item. The helpers read private fields, click views by id name and capture the intents the
 * service starts. The cases cover ball visibility against the foreground process, each item's
 * target, the coin row, binding a mail, password changes, recharge, share, helper download and
 * logout.
 */
package com.veltabex.moxbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belsanex.cn.ganga.qishi.stub.Md5Util2;
import com.sydera.sdk.VqsManager;
import com.sydera.sdk.floatwindow.FloatService;
import com.sydera.sdk.floatwindow.GiftActivity;
import com.sydera.sdk.floatwindow.KefuActivity;
import com.sydera.sdk.floatwindow.UserActivity;
import com.sydera.sdk.floatwindow.ZixunActivity;
import com.sydera.sdk.pay.FreegetActivity;
import com.sydera.sdk.pay.PayVqsActivity;
import com.sydera.sdk.utils.OtherUtils;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The float window after sign-in, and the user centre that its first item opens. */
public class FloatWindowTest extends GameTest {
	/**
	 * Opens the first float item and builds the user centre from the intent it produced.
	 */
	private UserActivity userCentre() throws Exception {
		return Robolectric.buildActivity(UserActivity.class, open(floatWindow(), "float_item1")).setup().get();
	}

	@Test
	public void theBallShowsWhileTheAppIsOnTopAndItsItemsOpenTheirScreens() throws Exception {
		FloatService service = floatWindow();
		View ball = field(service, "mFloatLayout");
		// Without a foreground process for the game, the ball stays hidden.
		idleFor(500);
		assertEquals(View.GONE, ball.getVisibility());
		ActivityManager.RunningAppProcessInfo top = new ActivityManager.RunningAppProcessInfo(
				game.getPackageName(), 0, new String[] { game.getPackageName() });
		// Set by reflection, since the field has no public setter; the service reads this state to
		// decide the game is on top.
		ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState").setInt(top, 2);
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(top));
		idleFor(500);
		assertEquals(View.VISIBLE, ball.getVisibility());
		// Opens the menu; the wait below lets it finish before items are clicked.
		click(service, "mFloatView");
		idleFor(1000);
		Intent user = open(service, "float_item1");
		assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
		// The user item passes type 1.
		assertEquals(1, user.getIntExtra("type", 0));
		assertEquals(GiftActivity.class.getName(), open(service, "float_item2").getComponent().getClassName());
		Intent kefu = open(service, "float_item3");
		assertEquals(KefuActivity.class.getName(), kefu.getComponent().getClassName());
		// The extra's value is "ture", exactly as the service sends it.
		assertEquals("ture", kefu.getStringExtra("isshow"));
		assertEquals(ZixunActivity.class.getName(), open(service, "float_item4").getComponent().getClassName());
	}

	@Test
	public void theUserCentreShowsThePlayerAndHidesTheCoinsOfAnAccountWithout() throws Exception {
		UserActivity centre = userCentre();
		// Opening the centre clears the float window's show flag.
		assertFalse(FloatService.show);
		// Waits for the balance text, which is filled asynchronously.
		await(() -> ((TextView) field(centre, "coin")).getText().toString().equals("0"));
		// Digits are stripped because the registered name ends in a number.
		assertEquals("账号：vqs", ((TextView) field(centre, "username")).getText().toString().replaceAll("\\d", ""));
		// The row shows because this sign-in's answer set is_have_amount to something other than
		// "0".
		assertEquals(View.VISIBLE, ((View) field(centre, "userinfo_rl")).getVisibility());
		// Setting "0" hides the row for a centre built after it.
		VqsManager.is_have_amount = "0";
		UserActivity without = Robolectric.buildActivity(UserActivity.class, centre.getIntent()).setup().get();
		assertEquals(View.GONE, ((View) field(without, "userinfo_rl")).getVisibility());
	}

	@Test
	public void bindMailRefusesABadAddressAndBindsAGoodOne() throws Exception {
		UserActivity centre = userCentre();
		click(centre, "user_bind");
		Dialog dialog = field(centre, "bindMailDialog");
		// The bind button shows this dialog before anything is sent.
		assertTrue(dialog.isShowing());
		((EditText) field(centre, "user_bind_et")).setText("not a mail");
		click(centre, "user_bind_bt");
		// The address check fails locally, with no request made.
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		((EditText) field(centre, "user_bind_et")).setText("player@mail.example");
		click(centre, "user_bind_bt");
		// A good address succeeds and closes the dialog.
		awaitToast("绑定成功");
		assertFalse(dialog.isShowing());
	}

	/**
	 * Opens the change dialog, fills old, new and repeat, then submits.
	 */
	private void change(UserActivity centre, String old, String new1, String new2) throws Exception {
		click(centre, "user_change");
		((EditText) field(centre, "change_pw0")).setText(old);
		((EditText) field(centre, "change_pw1")).setText(new1);
		((EditText) field(centre, "change_pw2")).setText(new2);
		click(centre, "change_change");
	}

	@Test
	public void changePasswordRefusesEachBadEntry() throws Exception {
		UserActivity centre = userCentre();
		// The checks fire in this order: special characters, empty, mismatch, then the old
		// password, which is checked last.
		change(centre, password, "new*pass", "new*pass");
		assertEquals("不能使用特殊字符作为密码！", ShadowToast.getTextOfLatestToast());
		change(centre, password, "", "newpass");
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		change(centre, password, "newpass1", "newpass2");
		assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
		change(centre, "wrong1", "newpass", "newpass");
		// Only the wrong old password trips this message.
		assertEquals("您的密码有误！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aChangedPasswordIsKeptAndAskedForFromThenOn() throws Exception {
		UserActivity centre = userCentre();
		change(centre, password, "newpass", "newpass");
		awaitToast("修改成功");
		assertFalse(((Dialog) field(centre, "changeDialog")).isShowing());
		// Only the MD5 of the new password is stored.
		assertEquals(Md5Util2.md5Hex("newpass"), OtherUtils.getStringDate("vqspassword"));
		// The first password is now wrong.
		change(centre, password, "other1", "other1");
		assertEquals("您的密码有误！", ShadowToast.getTextOfLatestToast());
		org.cocos2dx.sdk.SdkBridge.sdkLogin();
		// A fresh sign-in with the kept, changed password gives a second success.
		await(() -> out.toString().split("login result 0").length == 3);
	}

	@Test
	public void rechargeGoesThroughBillingWhichIsUnpaid() throws Exception {
		UserActivity centre = userCentre();
		click(centre, "vqs_recharge");
		Intent intent = shadowOf(centre).getNextStartedActivity();
		PayVqsActivity pay = Robolectric.buildActivity(PayVqsActivity.class, intent).setup().get();
		((EditText) pay.findViewById(com.u8.sdk.R.id.pay_other_edittext)).setText("6");
		pay.findViewById(com.u8.sdk.R.id.pay_bt).performClick();
		// The test server leaves recharges unpaid, so the screen stays open.
		awaitToast("充值失败");
		assertFalse(pay.isFinishing());
	}

	@Test
	public void shareAsksForTheHelperAppThenOpensTheSharePage() throws Exception {
		UserActivity centre = userCentre();
		click(centre, "user_share");
		// Without the helper app, share asks to install it instead of opening the page.
		assertTrue(((Dialog) field(centre, "downDialog")).isShowing());
		assertTrue(((TextView) field(centre, "down_textview")).getText().toString().startsWith("请安装骑士助手"));
		PackageInfo helper = new PackageInfo();
		helper.packageName = "com.sydera.iphoneassess";
		helper.versionCode = 538;
		// Installing a package with this name lets the next share click go through.
		shadowOf(centre.getPackageManager()).installPackage(helper);
		click(centre, "user_share");
		Intent share = shadowOf(centre).getNextStartedActivity();
		FreegetActivity page = Robolectric.buildActivity(FreegetActivity.class, share).setup().get();
		WebView web = page.findViewById(com.u8.sdk.R.id.webview);
		// The page URL carries the account's "vqs…" name.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(
				"https://sdk-service.example/index.php/Home/Share/share?username=vqs"));
	}

	@Test
	public void downloadHandsTheHelperAppsAddressToTheSystem() throws Exception {
		UserActivity centre = userCentre();
		click(centre, "user_down");
		// Waits for the answer thread to start the view intent.
		await(() -> {
			Intent next = shadowOf(game.getApplication()).peekNextStartedActivity();
			return next != null && Intent.ACTION_VIEW.equals(next.getAction());
		});
		// The address comes from the service's decoded "url" field.
		assertEquals("https://sdk-service.example/apk/helper.apk",
				shadowOf(game.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void logoutFromTheUserCentreReachesTheGame() throws Exception {
		UserActivity centre = userCentre();
		click(centre, "user_cancel");
		// The centre closes at once, and the game hears of the logout after about a second.
		assertTrue(centre.isFinishing());
		idleFor(1000);
		awaitOutput("game: logout");
	}
}
