/*
 * Told when a sign-out finishes, with the kept user name.
 */
package com.sydera.sdk.http;

public interface CancelListener {
	void CancelSuccess(String s);

	void CancelFailure(String s);
}
