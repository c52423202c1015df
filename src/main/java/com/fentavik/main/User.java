/*
 * Connects the SDK user interface to the channel helper for login, role data and exit. The
 * constructor installs a lifecycle callback, then initialises the channel and registers this
 * object as its login listener. Login and logout results reach the U8SDK singleton through the
 * listener methods.
 */
package com.fentavik.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.u8.sdk.IActivityCallback;
import com.u8.sdk.IUser;
import com.u8.sdk.R;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.utils.Arrays;

public class User implements IUser, SFOnlineLoginListener {

	private Activity context;

	private String[] supportedMethods = { "login", "switchLogin",
			"submitExtraData", "exit" };

	public User(Activity context) {
		this.context = context;

		// These lifecycle calls use the activity passed to the constructor, not the SDK's stored
		// context.
		U8SDK.getInstance().setActivityCallback(new IActivityCallback() {

			@Override
			public void onCreate() {

			}

			@Override
			public void onResume() {
				SFOnlineHelper.onResume(context);
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onStop() {
				SFOnlineHelper.onStop(context);
			}

			@Override
			public void onPause() {
				SFOnlineHelper.onPause(context);
			}

			@Override
			public void onDestroy() {
				SFOnlineHelper.onDestroy(context);
			}

			@Override
			public void onRestart() {
				SFOnlineHelper.onRestart(context);
			}

			@Override
			public void onNewIntent(Intent intent) {

			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
			}

			@Override
			public void onBackPressed() {
				// Back presses go to the channel exit flow. If the channel has its own exit UI,
				// the activity finishes only when isExit is true. Otherwise a confirmation dialog
				// is shown.
				SFOnlineHelper.exit(context, new SFOnlineExitListener() {

					@Override
					public void onSDKExit(boolean isExit) {

						if (isExit) {
							context.finish();
						}
					}

					@Override
					public void onNoExiterProvide() {

						// Confirming finishes the activity, and the cancel button has no listener,
						// so it only dismisses the dialog.
						new AlertDialog.Builder(context)
								.setTitle(R.string.app_name)
								.setMessage("您确定要退出游戏吗？")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												context.finish();
											}
										}).setNegativeButton("取消", null).show();
					}
				});
			}
		});

		// Runs after the callback is installed and before the listener is registered, using the
		// SDK context.
		SFOnlineHelper.onCreate(U8SDK.getInstance().getContext());
		SFOnlineHelper.setLoginListener(context, this);
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

	@Override
	public void login() {

		SFOnlineHelper.login(context, "Login");
	}

	@Override
	public void logout() {

	}

	@Override
	public void submitExtraData(UserExtraData data) {

		// The server ID is turned into a string by concatenation.
		SFOnlineHelper.setRoleData(context, data.getRoleID(),
				data.getRoleName(), data.getRoleLevel(),
				data.getServerID() + "", data.getServerName());

	}

	@Override
	public void switchLogin() {

	}

	@Override
	public void loginCustom(String extension) {

	}

	@Override
	public void onLoginSuccess(SFOnlineUser user, Object callbackObject) {

		// Sends the channel user ID in string form; onLoginFailed forwards nothing.
		U8SDK.getInstance().onLoginResult(true,
				String.valueOf(user.getChannelUserId()));
	}

	@Override
	public void onLoginFailed(String msg, Object callbackObject) {

	}

	/**
	 * Tells the SDK about the logout one second later on a Handler tied to the calling thread's
	 * looper, so the caller needs one.
	 */
	@Override
	public void onLogout(Object callbackObject) {

		// 通知sdk注销用户
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				U8SDK.getInstance().onLogout();
			}
		}, 1000);
	}

	@Override
	public void realNameRegister() {

	}

	@Override
	public void queryAntiAddiction() {

	}

	@Override
	public void exit() {

	}

	private String encodeLoginResult() {
		return "";
	}

	@Override
	public boolean showAccountCenter() {
		return false;
	}
}
