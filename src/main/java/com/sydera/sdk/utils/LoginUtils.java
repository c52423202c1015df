/*
 * Copies the four account fields to and from the SDK's SharedPreferences; the user name, the
 * password MD5, the id and the bind flag each have their own key.
 */
package com.sydera.sdk.utils;

import com.sydera.sdk.UserInfo;

/**
 * Keeps the signed-in account on the device; the password's MD5 under "vqspassword".
 */
public class LoginUtils {
	public static void setNativeUserinfo(UserInfo userinfo) {
		OtherUtils.setStringDate("vqsuserid", userinfo.getUserid());
		OtherUtils.setStringDate("vqsusername", userinfo.getUsername());
		OtherUtils.setStringDate("vqspassword", userinfo.getPassword());
		OtherUtils.setStringDate("vqsisbind", userinfo.getIsBind());
	}

	/**
	 * Keys never written read back as "", not null.
	 */
	public static void getNativeUserinfo(UserInfo userinfo) {
		userinfo.setUserid(OtherUtils.getStringDate("vqsuserid"));
		userinfo.setUsername(OtherUtils.getStringDate("vqsusername"));
		userinfo.setPassword(OtherUtils.getStringDate("vqspassword"));
		userinfo.setIsBind(OtherUtils.getStringDate("vqsisbind"));
	}
}
