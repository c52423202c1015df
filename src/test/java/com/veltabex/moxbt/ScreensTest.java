/*
 * Tests that each screen reached from the float window loads its content from the channel server
 * and behaves as expected. Each test signs in and starts the float window through
 * GameTest.floatWindow(). It then taps a menu item with open() and builds the target activity from
 * the intent that tap started. Private views are read by reflection through field(), so renaming a
 * field in those activities breaks these tests. The tests also check FloatService.show: it must be
 * false while a screen is open, and it must be true again after destroy unless the screen was
 * opened with isshow "false".
 */
package com.veltabex.moxbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sydera.sdk.floatwindow.FloatService;
import com.sydera.sdk.floatwindow.GiftActivity;
import com.sydera.sdk.floatwindow.KefuActivity;
import com.sydera.sdk.floatwindow.UserActivity;
import com.sydera.sdk.floatwindow.ZixunActivity;
import com.sydera.sdk.pay.FreegetActivity;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.OtherUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Gifts, news and customer service, opened from the float window. */
public class ScreensTest extends GameTest {
	/**
	 * Asks the adapter for a row view and passes no recycled view, so the row is read straight
	 * from the adapter and not from what the ListView has laid out.
	 */
	private static View item(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Fails with a NullPointerException if the id is missing from the row, and with a
	 * ClassCastException if the view is not a TextView.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void giftsAreListedAndACodeIsReceivedCopiedAndKeptUntilNoneIsLeft() throws Exception {
		GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class, open(floatWindow(), "float_item2"))
				.setup().get();
		assertFalse(FloatService.show);
		ListView list = field(gifts, "listview");
		// The rows arrive after a server round trip, and await idles the main looper until they
		// are shown; the checks below on row 1 and on "2款" need exactly two rows.
		await(() -> list.getAdapter().getCount() == 2);
		assertEquals("魔侠传", ((TextView) field(gifts, "gamename")).getText().toString());
		assertEquals("2款", ((TextView) field(gifts, "gifts")).getText().toString());
		assertEquals("限量礼包", text(item(list, 1), com.u8.sdk.R.id.giftname));
		item(list, 1).findViewById(com.u8.sdk.R.id.lingqu).performClick();
		Dialog dialog = field(gifts, "giftDialog");
		// The dialog opens only once the receive answer has come back, so it is awaited rather
		// than asserted.
		await(dialog::isShowing);
		String code = ((TextView) field(gifts, "gift_code")).getText().toString();
		// The server builds a code from the gift's haoid, a dash and a random hex number, so the
		// prefix "12-" pins this gift as haoid 12.
		assertTrue(code.startsWith("12-"));
		click(gifts, "copy");
		ClipboardManager clipboard = (ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		click(gifts, "dialog_quit");
		((TextView) field(gifts, "gift_code")).setText("");
		item(list, 1).findViewById(com.u8.sdk.R.id.lingqu).performClick();
		// Asserted straight away with no wait: a gift that was already received is shown from the
		// kept code without a new server answer.
		assertTrue(dialog.isShowing());
		assertEquals(code, ((TextView) field(gifts, "gift_code")).getText().toString());
		click(gifts, "down");
		// The download intent is started only after the gameDownUrl answer arrives; its data must
		// be the URL that answer carries.
		await(() -> shadowOf(gifts).peekNextStartedActivity() != null);
		assertEquals("https://sdk-service.example/apk/helper.apk", shadowOf(gifts).getNextStartedActivity().getDataString());
		// Blanking the value kept under GIFT12 makes the next tap take the path that ends in the
		// "礼包已领完" toast instead of showing the kept code.
		OtherUtils.setStringDate("GIFT12", "");
		item(list, 1).findViewById(com.u8.sdk.R.id.lingqu).performClick();
		awaitToast("礼包已领完");
	}

	@Test
	public void aGameWithoutGiftsSaysSoAndTheBallComesBackAfter() throws Exception {
		FloatService service = floatWindow();
		// Set after the float window starts but before the gift screen is built, so the screen
		// asks for game 1002, and the test expects that game to have no gifts.
		DeviceUtils.gameid = "1002";
		ActivityController<GiftActivity> screen = Robolectric.buildActivity(GiftActivity.class,
				open(service, "float_item2")).setup();
		GiftActivity gifts = screen.get();
		awaitToast("没有礼包");
		assertEquals("0款", ((TextView) field(gifts, "gifts")).getText().toString());
		assertEquals("无礼包游戏", ((TextView) field(gifts, "gamename")).getText().toString());
		assertFalse(FloatService.show);
		screen.destroy();
		assertTrue(FloatService.show);
	}

	@Test
	public void newsAreListedAndAnItemOpensItsPage() throws Exception {
		ActivityController<ZixunActivity> screen = Robolectric.buildActivity(ZixunActivity.class,
				open(floatWindow(), "float_item4")).setup();
		assertFalse(FloatService.show);
		ListView list = field(screen.get(), "listview");
		await(() -> list.getAdapter().getCount() == 2);
		View first = item(list, 0);
		assertEquals("新服开启公告", text(first, com.u8.sdk.R.id.title));
		assertEquals("128人看过", text(first, com.u8.sdk.R.id.scan));
		assertEquals("2026-12-01", text(first, com.u8.sdk.R.id.time));
		// Tapping row 0 starts the page screen, whose WebView must load that news item's URL.
		list.performItemClick(first, 0, 0);
		Intent page = shadowOf(screen.get()).getNextStartedActivity();
		FreegetActivity web = Robolectric.buildActivity(FreegetActivity.class, page).setup().get();
		assertEquals("https://sdk-service.example/news/1.html",
				shadowOf((android.webkit.WebView) web.findViewById(com.u8.sdk.R.id.webview)).getLastLoadedUrl());
		screen.destroy();
		assertTrue(FloatService.show);
	}

	@Test
	public void customerServiceConnectsSaysNoHumanIsOnlineAndTakesMessages() throws Exception {
		ActivityController<KefuActivity> screen = Robolectric.buildActivity(KefuActivity.class,
				open(floatWindow(), "float_item3")).setup();
		KefuActivity kefu = screen.get();
		ListView list = field(kefu, "listview");
		View human = field(kefu, "human");
		// the notice comes on the library's own thread: the list changes only on the main thread, with its notice
		for (long end = System.currentTimeMillis() + 10000; !"客服链接成功".equals(ShadowToast.getTextOfLatestToast())
				&& System.currentTimeMillis() < end; Thread.sleep(1)) {
			// Runs one task per pass instead of idling the whole queue, so the loop can stop as
			// soon as the connect toast appears.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		Thread.sleep(300);
		// Checks that the ListView has been told about every change its adapter holds.
		assertEquals(list.getCount(), list.getAdapter().getCount());
		await(() -> human.getVisibility() == View.VISIBLE);
		// The first row is the service's automatic notice that no human is online.
		assertTrue(text(item(list, 0), com.u8.sdk.R.id.kf_tv).contains("暂无"));
		EditText edit = field(kefu, "edittext");
		// Text of only spaces must send nothing: after 100 ms of idling, the list still has just
		// the notice row.
		edit.setText("  ");
		click(kefu, "send");
		idleFor(100);
		assertEquals(1, list.getAdapter().getCount());
		edit.setText("你好");
		click(kefu, "send");
		await(() -> list.getAdapter().getCount() == 2);
		View mine = item(list, 1);
		assertEquals("你好", text(mine, com.u8.sdk.R.id.us_tv));
		// A row for the user's own message hides the service's text view.
		assertEquals(View.GONE, mine.findViewById(com.u8.sdk.R.id.kf_tv).getVisibility());
		human.performClick();
		assertEquals(View.GONE, human.getVisibility());
		screen.destroy();
		assertTrue(FloatService.show);
	}

	@Test
	public void customerServiceFromTheUserCentreLeavesTheFloatWindowHidden() throws Exception {
		UserActivity centre = Robolectric.buildActivity(UserActivity.class, open(floatWindow(), "float_item1"))
				.setup().get();
		click(centre, "user_service");
		Intent intent = shadowOf(centre).getNextStartedActivity();
		// The user centre passes isshow "false", so destroying customer service must leave
		// FloatService.show false.
		assertEquals("false", intent.getStringExtra("isshow"));
		ActivityController<KefuActivity> screen = Robolectric.buildActivity(KefuActivity.class, intent).setup();
		await(() -> ((View) field(screen.get(), "human")).getVisibility() == View.VISIBLE);
		screen.destroy();
		assertFalse(FloatService.show);
	}
}
