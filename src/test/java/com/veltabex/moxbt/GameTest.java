package com.veltabex.moxbt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sydera.sdk.floatwindow.FloatService;
import com.sydera.server.ChannelServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.cocos2dx.sdk.SdkBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game from its launcher against the channel stand-in server on 127.0.0.1, reached as the
 * HTTP and HTTPS proxy; what the game's native stand-in prints is kept in out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected static ChannelServer server;
	protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream console;
	protected ActivityController<MainActivity> launcher;
	protected MainActivity game;
	/** the plain password of the account that login() made */
	protected String password;

	@Before
	public void launch() throws Exception {
		// The server is static and never stopped, so it and the proxy properties are set up once
		// per JVM and every later test reuses them, along with the accounts and gift counts held
		// in its memory.
		if (server == null) {
			server = ChannelServer.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", String.valueOf(server.port()));
		}
		// These survive from earlier tests in the same JVM, so each test puts them back to a known
		// start: billing unpaid, no appkey, float window shown.
		server.setPaid(false);
		System.clearProperty("channel.appkey");
		FloatService.show = true;
		// Saved before setOut so that restore() can put the real console back.
		console = System.out;
		// Tee: out keeps every byte printed from here on for awaitOutput, and the console still
		// shows it. The stream flushes on println.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				console.write(b);
			}
		}, true));
		launcher = Robolectric.buildActivity(MainActivity.class).setup();
		game = launcher.get();
	}

	@After
	public void restore() {
		System.setOut(console);
	}

	/** Runs the main looper until the condition holds, 10 s at most. */
	protected static void await(Callable<Boolean> condition) throws Exception {
		// The main looper is idled before each check, so tasks posted to it run even while nothing
		// else drives it. The check comes after the idle, so a condition already true still costs
		// one idle. Gives up after 10 s of wall time.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		fail("timed out");
	}

	protected void awaitOutput(final String text) throws Exception {
		// out holds everything printed since launch, so text printed earlier in the same test ends
		// the wait at once.
		await(() -> out.toString().contains(text));
	}

	protected static void awaitToast(final String text) throws Exception {
		// Only the latest toast is compared, so a toast that is replaced before a check is missed.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static void idleFor(long millis) {
		// Advances the looper's clock and runs the tasks that fall due within millis, without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Signs in from the game with a new account. */
	protected void login() throws Exception {
		SdkBridge.sdkLogin();
		awaitOutput("game: login result 0");
		// The password is the toast text after "密码：" up to the line end. A toast without that
		// marker throws ArrayIndexOutOfBoundsException here.
		password = ShadowToast.getTextOfLatestToast().split("密码：")[1].split("\n")[0];
	}

	/** Signs in and starts the float window that the sign-in asked for. */
	protected FloatService floatWindow() throws Exception {
		login();
		// getNextStartedService removes the intent from the queue, so only the first call after a
		// login finds it.
		Intent intent = shadowOf(game.getApplication()).getNextStartedService();
		return Robolectric.buildService(FloatService.class, intent).create().startCommand(0, 0).get();
	}

	/** Taps an item of the float window; the intent of the screen it opens. */
	protected Intent open(FloatService service, String item) throws Exception {
		((View) field(service, item)).performClick();
		return shadowOf(game.getApplication()).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) throws Exception {
		// Only fields declared on the runtime class itself are found. A field declared in a
		// superclass gives NoSuchFieldException.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	protected static void click(Object owner, String name) throws Exception {
		((View) field(owner, name)).performClick();
	}
}
