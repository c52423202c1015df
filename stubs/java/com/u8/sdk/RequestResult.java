// Stand-in for U8SDK (outside code): the answer of U8's order server.
package com.u8.sdk;

public interface RequestResult {
	void onSuccess(PayParams payParam);
}
