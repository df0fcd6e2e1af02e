package app.measurement.frontend;

import android.os.Bundle;
import com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener;

/**
 * Adapts an OnEventListener to the EventListenerStub binder callback by forwarding each event
 * unchanged. zzd returns the wrapped listener's identity hash, so adapters around the same
 * listener compare equal by it.
 */
final class EventObserverAdapter extends EventListenerStub {
  private final OnEventListener observer;

  EventObserverAdapter(OnEventListener eventObserver) {
    this.observer = eventObserver;
  }

  @Override
  public final void dispatchEvent(String str, String str2, Bundle bundle, long j) {
    this.observer.onEvent(str, str2, bundle, j);
  }

  @Override
  public final int zzd() {
    return System.identityHashCode(this.observer);
  }
}
