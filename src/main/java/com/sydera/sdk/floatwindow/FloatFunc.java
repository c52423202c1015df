/*
 * Sends two account requests for the float menu: binding a mail address and changing the password.
 * Each method puts the username, password and a third value into JSON with JsonUtils, encodes and
 * compresses it, and posts it as the raw request body. The callback decodes the reply and reads
 * "error": "0" shows a success toast and closes the caller's dialog. Any other value passes the
 * integer "msg" to LoginError.Error, and a parse failure or network failure shows a toast.
 */
package com.sydera.sdk.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.sydera.sdk.UserInfo;
import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.login.LoginError;
import com.sydera.sdk.utils.Encrypt;
import com.sydera.sdk.utils.JsonUtils;
import com.sydera.sdk.utils.LoginUtils;
import com.sydera.sdk.utils.ZipUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

public class FloatFunc {
	
	public static void BindMail(final Context context,final UserInfo userinfo,final Dialog bindMailDialog) {
		String str = JsonUtils.String2JsonABC(
				userinfo.getUsername(), userinfo.password,
				userinfo.mail).toString();
		// The JSON text is encoded first and the encoded bytes are then compressed; the reply
		// below is only decoded.
		byte[] enc = ZipUtils.compress(Encrypt.encode(str).getBytes());
		HttpEntity entity = new ByteArrayEntity(enc);
		HttpManger.getInstance().post("https://api.example/index.php/Home/Safe/BingdingMail", new HttpCallBackInterface() {

			@Override
			public void onSuccess(String content) {
				try {
					JSONObject json3 = new JSONObject((Encrypt
							.decode(content)));

					// "error" is read as a string, so a reply holding the number 0 still matches
					// only if getString turns it into "0".
					String status = json3.getString("error");
					if (status.equals("0")) {
						Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
						bindMailDialog.cancel();
						
					} else {
						// If "msg" is missing or not an integer, getInt throws, and the catch
						// below shows the exception toast instead of a specific error.
						int msg = json3.getInt("msg");
						LoginError.Error(context, msg);
					}
				} catch (Exception e) {
					Toast.makeText(context, "绑定异常", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
				
			}
		}, entity);
	}
	
	
	public static void changePW(final Context context,
			final UserInfo userinfo,final Dialog changeDialog) {
		String str = JsonUtils.String2JsonABC(
				userinfo.getUsername(), userinfo.getPassword(),
				userinfo.getNew_password()).toString();
		byte[] enc = ZipUtils.compress(Encrypt.encode(str).getBytes());
		HttpEntity entiry = new ByteArrayEntity(enc);
		HttpManger.getInstance().post("https://api.example/index.php/Home/Safe/ChangePwd",
				new HttpCallBackInterface() {

					@Override
					public void onSuccess(String content) {
						try {
							JSONObject json = new JSONObject((Encrypt
									.decode(content)));

							String status = json.getString("error");
							if (status.equals("0")) {
								Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
								// The new password is copied into userinfo only after the server
								// accepts it, and before it is persisted, so the saved record
								// holds the new password and a failed request changes nothing.
								userinfo.setPassword(userinfo.getNew_password());
								LoginUtils.setNativeUserinfo(userinfo);
								changeDialog.cancel();
							} else {
								int msg = json.getInt("msg");
								LoginError.Error(context, msg);
							}
						} catch (Exception e) {
							Toast.makeText(context, "修改密码异常", Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String error) {
						Toast.makeText(context, "修改密码异常", Toast.LENGTH_SHORT).show();
					}
				}, entiry);

	}

	
}
