// Stand-in for SFOnline (outside code, host of the channel adapter): what follows the SFOnline order.
package com.belsanex.cn.ganga.base;

public interface DoAfter {
	void afterSuccess(SFOrder order);
	void afterFailed(String reason, Exception e);
}
