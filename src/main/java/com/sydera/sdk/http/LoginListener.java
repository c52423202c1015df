/*
 * Reports the outcome of a sign-in to the host game.
 */
package com.sydera.sdk.http;

public interface LoginListener {
	void LoginSuccess(String username, String uid, String sid, String timestamp, String authkey);

	void LoginFailure(String s);

	void LoginCanle(String s);
}
