/*
 * Accepts extra game data and role details and discards them, since both methods are empty.
 */
package com.belsanex.cn.ganga.qishi.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IExtend;

public final class ExtendImpl
  implements IExtend
{
  @Override
  public final void setData(Context context, String dataName, Object data)
  {
  }
  
  @Override
  public final void setRoleData(Context context, String roleId, String roleName, String roleLevel, String serverid, String servername)
  {
  }
}
