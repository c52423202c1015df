/*
 * Hands out the charging, lifecycle, exit, user and extension implementations behind the
 * IAdapterFactory interface. Each accessor creates its object on first call and returns that same
 * object on every later call of the same factory. One factory therefore shares one ChargerImpl,
 * and with it one pending payInfo, across all its callers.
 */
package com.belsanex.cn.ganga.qishi.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory
  implements IAdapterFactory
{
  private ChargerImpl chargerImpl;
  private ActivityStubImpl activityStubImpl;
  private ExiterImpl exiterImpl;
  private UserManagerImpl userManagerImpl;
  private ExtendImpl extend;
  
  /**
   * Checked against null on every call, so the object is built only once per factory.
   */
  @Override
  public ICharger charger()
  {
    if (this.chargerImpl == null) {
      this.chargerImpl = new ChargerImpl();
    }
    return this.chargerImpl;
  }
  
  @Override
  public IActivityStub activityStub() {
    if (this.activityStubImpl == null) {
      this.activityStubImpl = new ActivityStubImpl();
    }
    return this.activityStubImpl;
  }
  
  @Override
  public IExiter exiter() {
    if (this.exiterImpl == null) {
      this.exiterImpl = new ExiterImpl();
    }
    return this.exiterImpl;
  }
  
  @Override
  public IUserManager userManager() {
    if (this.userManagerImpl == null) {
      this.userManagerImpl = new UserManagerImpl();
    }
    return this.userManagerImpl;
  }
  
  @Override
  public IExtend extend() {
    if (this.extend == null) {
      this.extend = new ExtendImpl();
    }
    return this.extend;
  }
}
