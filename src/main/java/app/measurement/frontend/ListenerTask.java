/*
 * Registers an EventCallback with the measurement service binder under one of five codes chosen by
 * kind. Kind 0 uses 21, 1 uses 19, 2 uses 22, 3 uses 16, and any other value uses 17. Each call
 * carries only the callback. When the service is disabled or the call throws, onSkipped answers
 * the callback with null for every kind, so a caller waiting on it still receives a result in
 * those cases.
 */
package app.measurement.frontend;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class ListenerTask extends TimedTask {
  /**
   * Values 0 to 3 pick codes 21, 19, 22 and 16, and any other value falls through to 17.
   */
  public final int kind;
  /**
   * onSkipped calls onResult on this without a null check, so it must be set whenever the task can
   * be skipped.
   */
  final EventCallback listener;
  final MeasurementService service;

  @Override // app.measurement.frontend.TimedTask
  final void execute() throws RemoteException {
    int i = this.kind;
    EventCallback eventCallback = this.listener;
    MeasurementService measurementService = this.service;
    switch (i) {
      case 0:
        BinderProxy binderProxy = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel = binderProxy.newParcel();
        ParcelUtils.writeStrongInterface(parcel, eventCallback);
        binderProxy.send(parcel, 21);
        return;
      case 1:
        BinderProxy binderProxy2 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel2 = binderProxy2.newParcel();
        ParcelUtils.writeStrongInterface(parcel2, eventCallback);
        binderProxy2.send(parcel2, 19);
        return;
      case 2:
        BinderProxy binderProxy3 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel3 = binderProxy3.newParcel();
        ParcelUtils.writeStrongInterface(parcel3, eventCallback);
        binderProxy3.send(parcel3, 22);
        return;
      case 3:
        BinderProxy binderProxy4 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel4 = binderProxy4.newParcel();
        ParcelUtils.writeStrongInterface(parcel4, eventCallback);
        binderProxy4.send(parcel4, 16);
        return;
      default:
        BinderProxy binderProxy5 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel5 = binderProxy5.newParcel();
        ParcelUtils.writeStrongInterface(parcel5, eventCallback);
        binderProxy5.send(parcel5, 17);
        return;
    }
  }

  @Override // app.measurement.frontend.TimedTask
  protected final void onSkipped() {
    // Every branch gives the same null result, so the kind only affects which code execute would
    // have used.
    int i = this.kind;
    EventCallback eventCallback = this.listener;
    switch (i) {
      case 0:
        eventCallback.onResult(null);
        return;
      case 1:
        eventCallback.onResult(null);
        return;
      case 2:
        eventCallback.onResult(null);
        return;
      case 3:
        eventCallback.onResult(null);
        return;
      default:
        eventCallback.onResult(null);
        return;
    }
  }

  /**
   * The int is stored unchecked, so for example 7 or -1 both register under code 17.
   */
  public ListenerTask(MeasurementService measurementService, EventCallback eventCallback, int i) {
    super(measurementService, true);
    this.kind = i;
    this.service = measurementService;
    this.listener = eventCallback;
  }
}
