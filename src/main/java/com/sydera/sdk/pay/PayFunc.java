package com.sydera.sdk.pay;

public class PayFunc {
	/** the user name that the player info gave */
	public static String USERNAME;
}
