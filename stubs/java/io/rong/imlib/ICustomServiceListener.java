// Stand-in for the RongCloud IM client (outside code, with its server): the customer service listener.
package io.rong.imlib;

import io.rong.imlib.model.CustomServiceMode;

public interface ICustomServiceListener {
	void onSuccess(CustomServiceConfig config);
	void onModeChanged(CustomServiceMode mode);
	void onQuit(String message);
	void onError(int code, String message);
}
