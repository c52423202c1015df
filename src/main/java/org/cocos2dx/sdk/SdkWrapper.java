/*
 * JNI entry points into native code for SDK init, login, logout and source id.
 */
package org.cocos2dx.sdk;

public class SdkWrapper {

	public static native void nativeInitResultCallback(int r);
	public static native void nativeLoginResultCallback(int r,String uid,String token);
	public static native void nativeLogoutResultCallback();
	public static native void nativeSetFromid(String fromId);
}
