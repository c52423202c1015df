/*
 * Connects the host activity's lifecycle to the VqsManager SDK. onCreate initialises the SDK with
 * the activity and registers the cancel and login listeners. onDestroy clears the cancel listener
 * and then cancels the login. The other callbacks do nothing.
 */
package com.belsanex.cn.ganga.qishi.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.sydera.sdk.VqsManager;

import java.util.List;

public final class ActivityStubImpl
  implements IActivityStub
{
  @Override
  public final void onStop(Activity activity)
  {
    // Compared against each running process name to pick out this app's own process.
    String packageName = activity.getApplicationContext()
      .getPackageName();
    ActivityManager activityManager = (ActivityManager)activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
      .getRunningAppProcesses();
    // Looks for this app's foreground process; the result is not acted on.
    if (appProcesses != null) {
      // Stops at the first process that matches both the package name and foreground importance.
      for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        if ((appProcess.processName.equals(packageName)) && 
          (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) break;
    }
  }
  
  @Override
  public final void applicationInit(Activity activity)
  {
  }
  
  @Override
  public final void applicationDestroy(Activity activity) {
  }
  
  @Override
  public final void onCreate(Activity activity) {
    // The SDK is initialised before either listener is attached, so they are registered on an
    // initialised manager.
    VqsManager.getInstance().init(activity);
    VqsManager.getInstance().setCancelListener(new CancelListenerImpl());
    // The login listener keeps this activity so it can build the user object when login succeeds.
    VqsManager.getInstance().setLoginListener(new LoginListenerImpl(activity));
  }
  
  @Override
  public final void onPause(Activity activity) {
  }
  
  @Override
  public final void onResume(Activity activity) {
  }
  
  @Override
  public final void onDestroy(Activity activity) {
    // The cancel listener is cleared first, so the loginCancel below does not trigger
    // CancelListenerImpl and a logout callback during teardown.
    VqsManager.getInstance().setCancelListener(null);
    VqsManager.getInstance().loginCancel();
  }
  
  @Override
  public final void onRestart(Activity activity) {
  }
  
  @Override
  public final void onNewIntent(Intent newIntent) {
  }
  
  @Override
  public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent)
  {
  }
}
