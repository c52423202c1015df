package com.sydera.sdk.utils;

import android.content.pm.PackageManager;

public class DeviceUtils {
	/** the game id from the manifest, read by VqsManager.init */
	public static String gameid;

	/**
	 * True only when the package is installed. Flags 0 asks for no extra package details.
	 */
	public static boolean isAppInstall(PackageManager manager, String packageName) {
		try {
			manager.getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
