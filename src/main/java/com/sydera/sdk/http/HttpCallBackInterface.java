/*
 * Receives one HTTP result; exactly one method runs per request.
 */
package com.sydera.sdk.http;

public interface HttpCallBackInterface {
	void onSuccess(String content);

	void onFailure(String error);
}
