// Stand-in for SFOnline (outside code, host of the channel adapter): what SFOnlineHelper.pay hands to the adapter.
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class PayInfo {
	/** price of one item, in fen */
	public int unitPrice;
	public int defaultCount;
	public boolean isCharge;
	public SFOnlinePayResultListener payCallback;
}
