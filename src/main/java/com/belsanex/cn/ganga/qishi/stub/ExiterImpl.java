/*
 * Has no exit dialog of its own and, when a listener is given, reports that through
 * onNoExiterProvide.
 */
package com.belsanex.cn.ganga.qishi.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class ExiterImpl
  implements IExiter
{
  @Override
  public final void exit(Activity activity, SFOnlineExitListener listener)
  {
    if (listener != null)
      listener.onNoExiterProvide();
  }
}
