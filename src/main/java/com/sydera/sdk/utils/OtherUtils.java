/*
 * Small shared helpers; the storage ones use the "vqs_sdk" SharedPreferences of the context that
 * init sets.
 */
package com.sydera.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.sydera.sdk.floatwindow.FloatService;

public class OtherUtils {
	/** set by VqsManager.init: the application, whose SharedPreferences the SDK keeps */
	public static Context context;

	public static boolean isEmpty(Object obj) {
		// Delegates to FloatService.isEmpty.
		return FloatService.isEmpty(obj);
	}

	public static String getStringDate(String key) {
		// Returns "" for a missing key.
		return context.getSharedPreferences("vqs_sdk", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setStringDate(String key, String value) {
		// apply writes to disk in the background, but a read right after already sees the new
		// value.
		context.getSharedPreferences("vqs_sdk", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/** anything but letters and digits */
	public static boolean hasSpecialCharacter(String text) {
		// An empty string counts as having none.
		return !text.matches("[A-Za-z0-9]*");
	}

	public static String getCurProcessName(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == Process.myPid()) {
				return process.processName;
			}
		}
		// Null when no running process matches this pid.
		return null;
	}
}
