// Stand-in for SFOnline (outside code, host of the channel adapter): the adapter's lifecycle part.
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

public interface IActivityStub {
	void onStop(Activity activity);
	void applicationInit(Activity activity);
	void applicationDestroy(Activity activity);
	void onCreate(Activity activity);
	void onPause(Activity activity);
	void onResume(Activity activity);
	void onDestroy(Activity activity);
	void onRestart(Activity activity);
	void onNewIntent(Intent newIntent);
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);
}
