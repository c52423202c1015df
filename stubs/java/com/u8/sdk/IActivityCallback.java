// Stand-in for U8SDK (outside code): the lifecycle callback that a plug-in registers with U8SDK.
package com.u8.sdk;

import android.content.Intent;

public interface IActivityCallback {
	void onCreate();
	void onStart();
	void onPause();
	void onResume();
	void onDestroy();
	void onStop();
	void onRestart();
	void onNewIntent(Intent intent);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onBackPressed();
}
