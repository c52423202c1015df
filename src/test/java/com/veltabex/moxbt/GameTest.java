package com.veltabex.moxbt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sydera.server.ChannelServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game from its launcher against the channel stand-in server on 127.0.0.1, reached as the
 * HTTP proxy; what the game's native stand-in prints is kept in out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected static ChannelServer server;
	protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream console;
	protected ActivityController<MainActivity> launcher;
	protected MainActivity game;

	@Before
	public void launch() throws Exception {
		if (server == null) {
			server = ChannelServer.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		server.setPaid(false);
		System.clearProperty("channel.appkey");
		console = System.out;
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
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		fail("timed out");
	}

	protected void awaitOutput(final String text) throws Exception {
		await(() -> out.toString().contains(text));
	}
}
