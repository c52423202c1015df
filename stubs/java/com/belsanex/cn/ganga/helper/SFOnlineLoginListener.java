// Stand-in for SFOnline (outside code, host of the channel adapter): the login listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object callbackObject);
	void onLoginFailed(String msg, Object callbackObject);
	void onLogout(Object callbackObject);
}
