/*
 * Hands an EventObserverAdapter to the measurement service binder, under code 35 for kind 0 and
 * code 36 for any other kind. Both calls carry the same single payload.
 */
package app.measurement.frontend;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class EventListenerTask extends TimedTask {
  /**
   * Zero selects code 35, and any other value, negative ones included, selects code 36.
   */
  public final int kind;
  final EventObserverAdapter listener;
  final MeasurementService service;

  @Override // app.measurement.frontend.TimedTask
  final void execute() throws RemoteException {
    int i = this.kind;
    EventObserverAdapter eventObserverAdapter = this.listener;
    MeasurementService measurementService = this.service;
    // onSkipped is inherited empty here, so when the service is disabled or the call throws, the
    // listener is not notified.
    switch (i) {
      case 0:
        BinderProxy binderProxy = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel = binderProxy.newParcel();
        ParcelUtils.writeStrongInterface(parcel, eventObserverAdapter);
        binderProxy.send(parcel, 35);
        return;
      default:
        BinderProxy binderProxy2 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel2 = binderProxy2.newParcel();
        ParcelUtils.writeStrongInterface(parcel2, eventObserverAdapter);
        binderProxy2.send(parcel2, 36);
        return;
    }
  }

  /**
   * Nothing ties i to a range, so any value except 0 behaves like 1.
   */
  public EventListenerTask(MeasurementService measurementService, EventObserverAdapter eventObserverAdapter, int i) {
    super(measurementService, true);
    this.kind = i;
    this.service = measurementService;
    this.listener = eventObserverAdapter;
  }
}
