// Stand-in for SFOnline (outside code, host of the channel adapter): its Application, which creates the channel adapter named by the manifest's meta-data SF_ADAPTER.
package com.belsanex.cn.ganga.helper;

import android.app.Application;

import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.u8.sdk.SDKTools;

public class SFOnlineApplication extends Application {
	static IAdapterFactory factory;

	@Override
	public void onCreate() {
		super.onCreate();
		String name = SDKTools.getMetaData(this, "SF_ADAPTER");
		try {
			factory = (IAdapterFactory) Class.forName(name).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("adapter factory " + name, e);
		}
	}
}
