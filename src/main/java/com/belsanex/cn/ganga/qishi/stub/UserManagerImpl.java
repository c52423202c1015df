/*
 * Starts and cancels SDK logins and holds the game's login listener in a static field. That makes
 * the listener shared by every instance and by the package's SDK listeners, which reach it through
 * getUserListener. Login results arriving through this class's own SFOnlineLoginListener methods
 * are forwarded to it only when a listener is set.
 */
package com.belsanex.cn.ganga.qishi.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.sydera.sdk.VqsManager;

public final class UserManagerImpl
  implements IUserManager, SFOnlineLoginListener
{
  /**
   * Stays null until setUserListener is called, and each call replaces the previous listener.
   */
  private static SFOnlineLoginListener userListener = null;
  
  @Override
  public final void login(Activity context, Object params)
  {
    // Results arrive later through the LoginListenerImpl registered in ActivityStubImpl.onCreate.
    VqsManager.getInstance().play();
  }
  
  @Override
  public final void logout(Activity context, Object params) {
    // A successful cancel reaches the game as onLogout through CancelListenerImpl.
    VqsManager.getInstance().loginCancel();
  }
  
  @Override
  public final void setUserListener(Activity context, SFOnlineLoginListener listener) {
    userListener = listener;
  }
  
  @Override
  public final void onLogout(Object params)
  {
    if (userListener != null)
      userListener.onLogout(params);
  }
  
  @Override
  public final void onLoginSuccess(SFOnlineUser userInfo, Object params)
  {
    if (userListener != null)
      userListener.onLoginSuccess(userInfo, params);
  }
  
  @Override
  public final void onLoginFailed(String callbackMsg, Object params)
  {
    if (userListener != null)
      userListener.onLoginFailed(callbackMsg, params);
  }
  
  public static SFOnlineLoginListener getUserListener() {
    return userListener;
  }
}
