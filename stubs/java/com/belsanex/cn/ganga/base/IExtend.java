// Stand-in for SFOnline (outside code, host of the channel adapter): the adapter's extra data part.
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface IExtend {
	void setData(Context context, String dataName, Object data);
	void setRoleData(Context context, String roleId, String roleName, String roleLevel, String serverid, String servername);
}
