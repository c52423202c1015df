/*
 * Reports the outcome of a bill to whoever asked for it.
 */
package com.sydera.sdk.http;

public interface PayListener {
	void PaySuccess(String s);

	void PayFailure(String s);

	void PayCanle(String s);
}
