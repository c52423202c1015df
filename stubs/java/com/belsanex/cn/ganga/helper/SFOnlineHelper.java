// Stand-in for SFOnline (outside code, host of the channel adapter): routes every call to the channel adapter.
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.PayInfo;

import static com.belsanex.cn.ganga.helper.SFOnlineApplication.factory;

public class SFOnlineHelper {
	public static void onCreate(Activity activity) {
		factory.activityStub().onCreate(activity);
	}

	public static void onPause(Activity activity) {
		factory.activityStub().onPause(activity);
	}

	public static void onResume(Activity activity) {
		factory.activityStub().onResume(activity);
	}

	public static void onStop(Activity activity) {
		factory.activityStub().onStop(activity);
	}

	public static void onRestart(Activity activity) {
		factory.activityStub().onRestart(activity);
	}

	public static void onDestroy(Activity activity) {
		factory.activityStub().onDestroy(activity);
	}

	public static void login(Activity activity, Object params) {
		factory.userManager().login(activity, params);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		factory.userManager().setUserListener(activity, listener);
	}

	public static void pay(Context context, int unitPrice, String itemName, int count, String callBackInfo,
			String callBackUrl, SFOnlinePayResultListener listener) {
		PayInfo info = new PayInfo();
		info.unitPrice = unitPrice;
		info.defaultCount = count;
		info.payCallback = listener;
		factory.charger().pay(context, info);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		factory.exiter().exit(activity, listener);
	}

	public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
			String serverId, String serverName) {
		factory.extend().setRoleData(context, roleId, roleName, roleLevel, serverId, serverName);
	}
}
