/*
 * Runs a payment in two stages. pay or charge stores the PayInfo and calls createOrder, passing
 * this object so the order result comes back through afterSuccess or afterFailed. On success, a
 * PayListenerImpl is registered and the SDK Pay call starts with the order id.
 */
package com.belsanex.cn.ganga.qishi.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.sydera.sdk.VqsManager;

import java.math.BigDecimal;

public final class ChargerImpl extends Charger
  implements DoAfter
{
  /**
   * Only the latest request is kept, so a second pay or charge before the first finishes redirects
   * all later callbacks to the newer PayInfo.
   */
  PayInfo payInfo;
  
  @Override
  public final void pay(Context context, PayInfo info)
  {
    // The isCharge flag is the only difference between pay and charge.
    info.isCharge = false;
    this.payInfo = info;
    createOrder(context, info, this, null);
  }
  
  @Override
  public final void charge(Context context, PayInfo info) {
    info.isCharge = true;
    this.payInfo = info;
    createOrder(context, info, this, null);
  }
  
  @Override
  public final void afterFailed(String reason, Exception e) {
    if (this.payInfo.payCallback != null)
      this.payInfo.payCallback.onFailed(reason);
  }
  
  @Override
  public final void afterSuccess(SFOrder order)
  {
    // Registered before Pay so SDK results reach this charger's current payInfo.
    VqsManager.getInstance().setPayListener(new PayListenerImpl(this));
    // The total is unitPrice times defaultCount, passed through SFMoney and then sent to the SDK
    // as a decimal string.
    BigDecimal unitPriceDecimal = new BigDecimal(this.payInfo.unitPrice);
    BigDecimal defaultCountDecimal = new BigDecimal(this.payInfo.defaultCount);
    long totalMoneyInMinUnit = SFMoney.createFromRMBFen(unitPriceDecimal)
      .multiply(defaultCountDecimal).valueOfRMBFen()
      .longValue();
    VqsManager.getInstance().Pay(String.valueOf(totalMoneyInMinUnit), order.orderId);
  }
}
