// Stand-in for SFOnline (outside code, host of the channel adapter): makes the SFOnline user that a login hands on.
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class ISFOnlineUserHoloder {
	public static SFOnlineUser createUser(Activity activity, String uid, String sid, String userData) {
		return new SFOnlineUser(uid);
	}
}
