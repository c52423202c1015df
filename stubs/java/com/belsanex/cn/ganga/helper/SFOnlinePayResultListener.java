// Stand-in for SFOnline (outside code, host of the channel adapter): the pay listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String orderno);
	void onFailed(String msg);
	void onOderNo(String orderno);
}
