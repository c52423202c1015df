// Stand-in for SFOnline (outside code, host of the channel adapter): the channel adapter's factory.
package com.belsanex.cn.ganga.base;

public interface IAdapterFactory {
	ICharger charger();
	IActivityStub activityStub();
	IExiter exiter();
	IUserManager userManager();
	IExtend extend();
}
