// Stand-in for SFOnline (outside code, host of the channel adapter): the adapter's user part.
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

public interface IUserManager {
	void login(Activity context, Object params);
	void logout(Activity context, Object params);
	void setUserListener(Activity context, SFOnlineLoginListener listener);
}
