// Stand-in for U8SDK (outside code): the user plug-in interface.
package com.u8.sdk;

public interface IUser {
	boolean isSupportMethod(String method);
	void login();
	void logout();
	void submitExtraData(UserExtraData data);
	void switchLogin();
	void loginCustom(String extension);
	void realNameRegister();
	void queryAntiAddiction();
	void exit();
	boolean showAccountCenter();
}
