// Stand-in for SFOnline (outside code, host of the channel adapter): the adapter's exit part.
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public interface IExiter {
	void exit(Activity activity, SFOnlineExitListener listener);
}
