/*
 * Adapts an EventInterceptor to the EventListenerStub binder callback by forwarding each incoming
 * event unchanged. zzd returns the identity hash of the wrapped interceptor, so two adapters
 * around the same interceptor report the same value.
 */
package app.measurement.frontend;

import android.os.Bundle;
import com.google.android.gms.measurement.api.AppMeasurementSdk.EventInterceptor;

final class EventInterceptorAdapter extends EventListenerStub {
  private final EventInterceptor interceptor;

  EventInterceptorAdapter(EventInterceptor eventInterceptor) {
    this.interceptor = eventInterceptor;
  }

  @Override
  public final void dispatchEvent(String str, String str2, Bundle bundle, long j) {
    this.interceptor.interceptEvent(str, str2, bundle, j);
  }

  @Override
  public final int zzd() {
    return System.identityHashCode(this.interceptor);
  }
}
