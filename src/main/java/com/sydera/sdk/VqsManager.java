/*
 * Signs the player in and bills them against the SDK's web service, and reports results to
 * listeners the host sets. The singleton must get init first, because that sets the application
 * context the kept account is read from and the game id every request carries. play registers a
 * new account when none is kept, then calls login, which saves the account and starts the float
 * service. Each request goes out through post as an encoded, gzipped JSON body, and its answer
 * comes back through Answer on the main thread.
 */
package com.sydera.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.belsanex.cn.ganga.qishi.stub.Md5Util2;
import com.sydera.sdk.floatwindow.FloatService;
import com.sydera.sdk.http.CancelListener;
import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.http.LoginListener;
import com.sydera.sdk.http.PayListener;
import com.sydera.sdk.login.LoginError;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.Encrypt;
import com.sydera.sdk.utils.JsonUtils;
import com.sydera.sdk.utils.LoginUtils;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.ZipUtils;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class VqsManager {
	/**
	 * Each endpoint gets a body built by post, whose JSON keys are "a", "b", "c"… in the order of
	 * the values passed.
	 */
	private static final String REGISTER = "https://api.example/index.php/Home/Login/register";
	private static final String LOGIN = "https://api.example/index.php/Home/Login/login";
	private static final String PAY = "https://api.example/index.php/Home/Pay/pay";
	/** "0" hides the coin balance in the user centre; the sign-in answer sets it */
	public static String is_have_amount = "0";
	/**
	 * Made lazily under the class lock; activity and listeners live on it for the life of the
	 * process.
	 */
	private static VqsManager instance;
	private Activity activity;
	private LoginListener loginListener;
	private PayListener payListener;
	private CancelListener cancelListener;

	public static synchronized VqsManager getInstance() {
		if (instance == null) {
			instance = new VqsManager();
		}
		return instance;
	}

	/**
	 * Must run before play, bill or any OtherUtils storage call, since those read
	 * OtherUtils.context and DeviceUtils.gameid.
	 */
	public void init(Activity activity) {
		this.activity = activity;
		OtherUtils.context = activity.getApplicationContext();
		try {
			// String.valueOf turns a manifest without a game_id entry into the text "null", not a
			// Java null.
			DeviceUtils.gameid = String.valueOf(activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA).metaData.get("game_id"));
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("VqsManager", "no game id", e);
		}
	}

	public void setLoginListener(LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	public void setPayListener(PayListener payListener) {
		this.payListener = payListener;
	}

	public void setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	/** Signs in with the account kept on the device, else with a new one that the service makes. */
	public void play() {
		final UserInfo userinfo = new UserInfo();
		LoginUtils.getNativeUserinfo(userinfo);
		userinfo.setDeviceinfo(Build.MODEL);
		// A fresh device reads "" from storage, so it goes on to register; any kept name skips
		// straight to login.
		if (!OtherUtils.isEmpty(userinfo.getUsername())) {
			login(userinfo);
			return;
		}
		// Register body: {"a": device model, "b": game id}.
		post(REGISTER, new Answer() {
			@Override
			void ok(JSONObject json) throws JSONException {
				String password = json.getString("password");
				userinfo.setUsername(json.getString("username"));
				// Only the MD5 is kept and sent from here on; the plain password is seen once, in
				// the toast below.
				userinfo.setPassword(Md5Util2.md5Hex(password));
				Toast.makeText(activity, "账号：" + userinfo.getUsername() + "\n密码：" + password + "\n请牢记",
						Toast.LENGTH_LONG).show();
				// The new account is saved to storage by login's answer, not here, so a failed
				// sign-in leaves storage as it was.
				login(userinfo);
			}

			@Override
			void failed(String msg) {
				loginListener.LoginFailure(msg);
			}
		}, userinfo.getDeviceinfo(), DeviceUtils.gameid);
	}

	private void login(final UserInfo userinfo) {
		// Login body: {"a": username, "b": password MD5, "c": device model, "d": game id}.
		post(LOGIN, new Answer() {
			@Override
			void ok(JSONObject json) throws JSONException {
				JSONObject data = json.getJSONObject("data");
				userinfo.setUserid(data.getString("userid"));
				userinfo.setIsBind(data.getString("isBind"));
				// Saved before the listener runs, so the next play signs in with this account and
				// shows no register toast.
				LoginUtils.setNativeUserinfo(userinfo);
				is_have_amount = data.getString("is_have_amount");
				// The float service gets its own copy of the account through the intent extras.
				Intent intent = new Intent(activity, FloatService.class);
				intent.putExtra("userid", userinfo.getUserid());
				intent.putExtra("username", userinfo.getUsername());
				intent.putExtra("password", userinfo.getPassword());
				intent.putExtra("deviceinfo", userinfo.getDeviceinfo());
				intent.putExtra("isBind", userinfo.getIsBind());
				FloatService.startService(activity, intent);
				loginListener.LoginSuccess(userinfo.getUsername(), userinfo.getUserid(), data.getString("sid"),
						data.getString("timestamp"), data.getString("authkey"));
			}

			@Override
			void failed(String msg) {
				loginListener.LoginFailure(msg);
			}
		}, userinfo.getUsername(), userinfo.getPassword(), userinfo.getDeviceinfo(), DeviceUtils.gameid);
	}

	/** Stops the float window and tells the cancel listener, if any. */
	public void loginCancel() {
		// Null until init has run.
		if (activity != null) {
			activity.stopService(new Intent(activity, FloatService.class));
		}
		if (cancelListener != null) {
			// Passes the kept user name, or "" if none is kept.
			cancelListener.CancelSuccess(OtherUtils.getStringDate("vqsusername"));
		}
	}

	public void Pay(String fen, String orderId) {
		bill(fen, orderId, payListener);
	}

	/** Asks the billing service to charge the kept account fen, and tells the listener. */
	public void bill(String fen, final String orderId, final PayListener listener) {
		// Bills the account in storage, not one passed in; with none kept, name and password go
		// out as "".
		UserInfo userinfo = new UserInfo();
		LoginUtils.getNativeUserinfo(userinfo);
		// Tests read this log line to check the amount and order id sent.
		Log.d("VqsManager", "bill " + fen + " fen, order " + orderId);
		// Pay body: {"a": username, "b": password MD5, "c": fen, "d": order id, "e": game id}.
		post(PAY, new Answer() {
			@Override
			void ok(JSONObject json) {
				listener.PaySuccess(orderId);
			}

			@Override
			void failed(String msg) {
				listener.PayFailure(msg);
			}
		}, userinfo.getUsername(), userinfo.getPassword(), fen, orderId, DeviceUtils.gameid);
	}

	private static void post(String url, HttpCallBackInterface callback, String... values) {
		// JSON, then Base64 text, then its bytes, then gzip; for example ("X", "7") becomes
		// {"a":"X","b":"7"} before encoding. No content type is set on the entity.
		byte[] body = ZipUtils.compress(Encrypt.encode(JsonUtils.String2JsonABC(values).toString()).getBytes());
		HttpManger.getInstance().post(url, callback, new ByteArrayEntity(body));
	}

	/** An encoded answer: "error" "0" is ok, else its int "msg" is shown and the call failed. */
	private abstract class Answer implements HttpCallBackInterface {
		abstract void ok(JSONObject json) throws JSONException;

		abstract void failed(String msg);

		@Override
		public void onSuccess(String content) {
			try {
				// Encrypt.decode throws IllegalArgumentException on text that is not Base64, which
				// the catch below turns into failed.
				JSONObject json = new JSONObject(Encrypt.decode(content));
				if (json.getString("error").equals("0")) {
					ok(json);
				} else {
					int msg = json.getInt("msg");
					// The error toast is shown before the listener hears the code as a string.
					LoginError.Error(activity, msg);
					failed(String.valueOf(msg));
				}
			} catch (JSONException | IllegalArgumentException e) {
				// A malformed answer reaches the listener as the exception's text.
				failed(e.toString());
			}
		}

		@Override
		public void onFailure(String error) {
			failed(error);
		}
	}
}
