// Stand-in for U8SDK (outside code): the pay plug-in interface.
package com.u8.sdk;

public interface IPay {
	boolean isSupportMethod(String method);
	void pay(PayParams data);
}
