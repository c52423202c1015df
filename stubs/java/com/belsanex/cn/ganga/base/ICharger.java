// Stand-in for SFOnline (outside code, host of the channel adapter): the adapter's pay part.
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface ICharger {
	void pay(Context context, PayInfo info);
	void charge(Context context, PayInfo info);
}
