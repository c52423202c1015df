/*
 * Passes SDK payment results to the charger's current payInfo callback. The callback is read when
 * each result arrives, not when the listener is built. A cancel is reported through onFailed, the
 * same as a failure.
 */
package com.belsanex.cn.ganga.qishi.stub;

import com.sydera.sdk.http.PayListener;

final class PayListenerImpl
  implements PayListener
{
  private ChargerImpl charger;
  
  PayListenerImpl(ChargerImpl charger)
  {
    this.charger = charger;
  }
  
  @Override
  public final void PaySuccess(String s) {
    if (this.charger.payInfo.payCallback != null) {
      this.charger.payInfo.payCallback.onSuccess(s);
    }
  }
  
  @Override
  public final void PayFailure(String s) {
    if (this.charger.payInfo.payCallback != null) {
      this.charger.payInfo.payCallback.onFailed(s);
    }
  }
  
  @Override
  public final void PayCanle(String s) {
    if (this.charger.payInfo.payCallback != null)
      this.charger.payInfo.payCallback.onFailed(s);
  }
}
