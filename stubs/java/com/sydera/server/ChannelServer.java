// Stand-in for the channel's HTTPS service (hosts api.example, api.sdk.example, sdk-service.example): a
// game's server, not rebuilt. Reached as an HTTPS proxy (https.proxyHost/https.proxyPort), it takes each
// CONNECT into its own TLS server, whose certificate the build makes (-Dchannel.keystore, target/channel.p12),
// and routes on host and path. Accounts live in memory; games, gifts and news come from stubs/channel.json
// (or the file named by -Dchannel.data). Bodies are gzip(Base64(JSON {"a":..,"b":..})), answers Base64(JSON),
// but getNews, which takes the form field game_id and answers plain JSON. Billing answers unpaid unless
// setPaid(true) was called; the login's authkey is signed with -Dchannel.appkey (unset in runs).
package com.sydera.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelServer implements HttpHandler {
	static final int NO_ACCOUNT = 1, WRONG_PASSWORD = 2, NO_GIFT_LEFT = 3, UNPAID = 4;

	private final HttpsServer https;
	private final ServerSocket proxy;
	private final JSONObject games;
	private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
	private final Random random = new Random();
	private boolean paid;

	private ChannelServer(int port) throws IOException, JSONException {
		String file = System.getProperty("channel.data", "stubs/channel.json");
		games = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
				.getJSONObject("games");
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		https.createContext("/", this);
		https.start();
		proxy = new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						tunnel(proxy.accept());
					}
				} catch (IOException e) {
					// closed
				}
			}
		}).start();
	}

	private static SSLContext tls() throws IOException {
		try (InputStream in = new FileInputStream(System.getProperty("channel.keystore", "target/channel.p12"))) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, "changeit".toCharArray());
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, "changeit".toCharArray());
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), null, null);
			return tls;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** Answers a CONNECT and joins the client to the TLS server; anything else is refused. */
	private void tunnel(final Socket client) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(),
						https.getAddress().getPort())) {
					InputStream in = c.getInputStream();
					boolean connect = line(in).startsWith("CONNECT ");
					while (!line(in).isEmpty()) {
						// the request's headers
					}
					c.getOutputStream().write((connect ? "HTTP/1.1 200 Connection established\r\n\r\n"
							: "HTTP/1.1 405 HTTPS only\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
					if (connect) {
						Thread back = pipe(server.getInputStream(), c.getOutputStream());
						pipe(in, server.getOutputStream()).join();
						back.join();
					}
				} catch (IOException | InterruptedException e) {
					// the client or the server went away
				}
			}
		}).start();
	}

	/** Copies in to out, then closes out and so its socket, which ends the other direction too. */
	private static Thread pipe(final InputStream in, final OutputStream out) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
						out.flush();
					}
					out.close();
				} catch (IOException e) {
					// closed
				}
			}
		});
		thread.start();
		return thread;
	}

	private static String line(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int b; (b = in.read()) != -1 && b != '\n';) {
			if (b != '\r') {
				line.append((char) b);
			}
		}
		return line.toString();
	}

	/** Starts on 127.0.0.1; port 0 takes a free one. */
	public static ChannelServer start(int port) throws IOException, JSONException {
		return new ChannelServer(port);
	}

	public int port() {
		return proxy.getLocalPort();
	}

	public synchronized void setPaid(boolean paid) {
		this.paid = paid;
	}

	public static void main(String[] args) throws Exception {
		ChannelServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("channel stand-in on 127.0.0.1:" + server.port());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String route = ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath();
		byte[] body = readAll(ex.getRequestBody());
		String type = "text/plain; charset=utf-8";
		byte[] answer = null;
		try {
			if (route.endsWith(".png")) {
				answer = image(route);
				type = "image/png";
			} else if (route.equals("sdk-service.example/index.php/Home/News/getNews")) {
				answer = news(form(body).get("game_id")).toString().getBytes(StandardCharsets.UTF_8);
				type = "application/json; charset=utf-8";
			} else if (route.equals("sdk-service.example/index.php/Home/Share/share")) {
				answer = ("<html><body>分享 " + ex.getRequestURI().getQuery() + "</body></html>")
						.getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				JSONObject in = new JSONObject(new String(Base64.getDecoder().decode(readAll(
						new GZIPInputStream(new ByteArrayInputStream(body)))), StandardCharsets.UTF_8));
				JSONObject out = answer(route, in);
				answer = out == null ? null : Base64.getEncoder().encode(out.toString().getBytes(StandardCharsets.UTF_8));
			}
			if (answer == null) {
				ex.sendResponseHeaders(404, -1);
			} else {
				ex.getResponseHeaders().set("Content-Type", type);
				ex.sendResponseHeaders(200, answer.length);
				ex.getResponseBody().write(answer);
			}
		} catch (IOException | JSONException | IllegalArgumentException e) {
			ex.sendResponseHeaders(400, -1);
		} finally {
			ex.close();
		}
	}

	private JSONObject answer(String route, JSONObject in) throws JSONException {
		String a = in.optString("a"), b = in.optString("b"), c = in.optString("c"), d = in.optString("d");
		// where a is a user name and b its password's MD5
		JSONObject account = accounts.get(a);
		int refused = refusal(account, b);
		switch (route.substring(route.indexOf("/Home/") + 6)) {
		case "Login/register":
			String name = "vqs" + (10000 + accounts.size()), password = String.valueOf(100000 + random.nextInt(900000));
			accounts.put(name, new JSONObject().put("userid", String.valueOf(20000 + accounts.size()))
					.put("username", name).put("password", md5(password)).put("deviceinfo", a).put("isBind", "0"));
			return ok().put("username", name).put("password", password);
		case "Login/login":
			if (refused != 0) {
				return error(refused);
			}
			String uid = account.getString("userid"), time = String.valueOf(System.currentTimeMillis() / 1000);
			return ok().put("data", new JSONObject().put("userid", uid).put("username", a)
					.put("sid", UUID.randomUUID().toString()).put("timestamp", time).put("isBind", account.get("isBind"))
					.put("is_have_amount", "1").put("authkey", md5("username=" + uid + "&appkey="
							+ System.getProperty("channel.appkey") + "&logintime=" + time)));
		case "Pay/pay":
			if (refused != 0) {
				return error(refused);
			}
			return paid ? ok().put("orderid", d).put("fen", c) : error(UNPAID);
		case "Safe/BingdingMail":
		case "Safe/ChangePwd":
			if (refused != 0) {
				return error(refused);
			}
			if (route.endsWith("ChangePwd")) {
				account.put("password", c);
			} else {
				account.put("mail", c).put("isBind", "1");
			}
			return ok();
		case "Player/player.html":
			account = byUserid(a);
			return account == null ? error(NO_ACCOUNT) : ok().put("data", new JSONObject().put("id", a)
					.put("user_name", account.get("username")).put("amount", "0")
					.put("head_portrait", "https://sdk-service.example/img/head.png"));
		case "Game/gameDownUrl":
			return ok().put("url", "https://sdk-service.example/apk/helper.apk");
		case "Rongcloud/ryApi":
			if (refused != 0) {
				return error(refused);
			}
			return ok().put("token", "rc_" + account.getString("userid") + "_" + UUID.randomUUID());
		case "GiftService/GiftList":
			JSONObject game = games.getJSONObject(a);
			JSONObject info = new JSONObject().put("game_name", game.get("game_name"))
					.put("game_style", game.get("game_style")).put("game_icon", game.get("game_icon"));
			JSONArray gifts = game.getJSONArray("gifts");
			return gifts.length() == 0 ? error(NO_GIFT_LEFT).put("data", info)
					: ok().put("game", info).put("data", gifts);
		case "GiftService/ReceiveGift":
			refused = refusal(byUserid(b), c);
			if (refused != 0) {
				return error(refused);
			}
			JSONObject gift = null;
			gifts = games.getJSONObject(a).getJSONArray("gifts");
			for (int i = 0; i < gifts.length(); i++) {
				if (gifts.getJSONObject(i).getString("haoid").equals(d)) {
					gift = gifts.getJSONObject(i);
				}
			}
			if (gift == null || gift.getInt("remain") == 0) {
				return error(NO_GIFT_LEFT);
			}
			gift.put("remain", gift.getInt("remain") - 1);
			return ok().put("data", new JSONObject().put("gift_code",
					d + "-" + Integer.toHexString(random.nextInt()).toUpperCase()));
		default:
			return null;
		}
	}

	/** 0 when the account exists and the password's MD5 is its own, else the error code */
	private static int refusal(JSONObject account, String password) throws JSONException {
		return account == null ? NO_ACCOUNT : account.getString("password").equalsIgnoreCase(password) ? 0 : WRONG_PASSWORD;
	}

	private JSONObject byUserid(String userid) throws JSONException {
		for (JSONObject account : accounts.values()) {
			if (account.getString("userid").equals(userid)) {
				return account;
			}
		}
		return null;
	}

	private JSONObject news(String gameId) throws JSONException {
		return ok().put("data", games.getJSONObject(gameId).getJSONArray("news"));
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("error", "0");
	}

	private static JSONObject error(int msg) throws JSONException {
		return new JSONObject().put("error", "1").put("msg", msg);
	}

	/** A small solid placeholder, its colour taken from the name. */
	private static byte[] image(String route) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Color colour = Color.getHSBColor((route.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, colour.getRGB());
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private static Map<String, String> form(byte[] body) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			String[] nv = pair.split("=", 2);
			fields.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : "");
		}
		return fields;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
