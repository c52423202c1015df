// Stand-in for U8SDK (outside code): holds the user plug-in that the game activity created.
package com.u8.sdk.plugin;

import com.u8.sdk.IUser;

public class U8User {
	private static final U8User instance = new U8User();
	private IUser plugin;

	public static U8User getInstance() {
		return instance;
	}

	public void init(IUser plugin) {
		this.plugin = plugin;
	}

	public boolean isUseSDK() {
		return plugin != null;
	}

	public void login() {
		if (plugin != null && plugin.isSupportMethod("login")) {
			plugin.login();
		}
	}
}
