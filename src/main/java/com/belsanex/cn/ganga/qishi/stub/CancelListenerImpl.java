/*
 * Passes a successful SDK cancel to the game's login listener as a logout with the SDK's message,
 * and ignores failed cancels.
 */
package com.belsanex.cn.ganga.qishi.stub;

import com.sydera.sdk.http.CancelListener;

final class CancelListenerImpl
  implements CancelListener
{
  @Override
  public final void CancelSuccess(String s)
  {
    if (UserManagerImpl.getUserListener() != null)
      UserManagerImpl.getUserListener().onLogout(s);
  }
  
  @Override
  public final void CancelFailure(String s)
  {
  }
}
