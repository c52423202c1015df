// Stand-in for SFOnline (outside code, host of the channel adapter): the exit listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onSDKExit(boolean isExit);
	void onNoExiterProvide();
}
