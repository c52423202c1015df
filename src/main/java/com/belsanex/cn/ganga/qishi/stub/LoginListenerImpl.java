/*
 * Handles SDK login results and checks a success before passing it on. The expected signature is
 * rebuilt from uid, the configured appKey and the timestamp, and compared with the authkey. A
 * match becomes an SFOnlineUser sent to the shared user listener, while a mismatch, a failure or a
 * cancel is reported as a login failure.
 */
package com.belsanex.cn.ganga.qishi.stub;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.base64.Base64;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.qishi.config.ConfigLoader;
import com.sydera.sdk.http.LoginListener;

final class LoginListenerImpl
  implements LoginListener
{
  private final Activity activity;
  
  LoginListenerImpl(Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void LoginSuccess(String username, String uid, String sid, String timestamp, String authkey)
  {
    // Signed text example: uid "42", key "k" and timestamp "123" give
    // "username=42&appkey=k&logintime=123". The username argument is not used.
    String str = 
      Md5Util2.md5Hex("username=" + uid + "&appkey=" + ConfigLoader.getInstance().appKey + "&logintime=" + timestamp);
    // Case-insensitive, because md5Hex returns uppercase hex.
    if (str.equalsIgnoreCase(authkey)) {
      // Stores the authkey as URL-safe Base64 in the user data.
      String userData = Base64.encodeBase64URLSafeString(authkey.getBytes());
      SFOnlineUser suser = ISFOnlineUserHoloder.createUser(this.activity, uid, sid, userData);
      UserManagerImpl.getUserListener().onLoginSuccess(suser, "");
      Log.e("qishi", "login success");
    } else {
      UserManagerImpl.getUserListener().onLoginFailed("login failed", "");
      Log.e("qishi", "login failed:验签失败");
    }
  }
  
  @Override
  public final void LoginFailure(String s) {
    if (UserManagerImpl.getUserListener() != null)
      UserManagerImpl.getUserListener().onLoginFailed("login failed", s);
  }
  
  /**
   * A cancel is reported through onLoginFailed, told apart from other failures only by the "login
   * cancel" message.
   */
  @Override
  public final void LoginCanle(String s) {
    if (UserManagerImpl.getUserListener() != null)
      UserManagerImpl.getUserListener().onLoginFailed("login cancel", s);
  }
}
