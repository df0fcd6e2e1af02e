/*
 * Sends one of three calls carrying two strings to the measurement service binder, chosen by kind.
 * Kind 0 adds a Bundle under code 9, and kind 1 adds an EventCallback for the reply under code 10.
 * Kind 2 puts a wrapped Activity before the strings and appends the creation wall-clock time under
 * code 15. Because payload is cast by kind, the int passed to the first constructor must match the
 * object given. Only kind 1 answers its callback with null when skipped.
 */
package app.measurement.frontend;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class EventDispatchTask extends TimedTask {
  public final int kind;
  final String appId;
  final String eventName;
  final Object payload;
  final MeasurementService service;

  public EventDispatchTask(MeasurementService measurementService, String str, String str2, Object obj, int i) {
    super(measurementService, true);
    this.kind = i;
    this.service = measurementService;
    this.appId = str;
    this.eventName = str2;
    this.payload = obj;
  }

  @Override // app.measurement.frontend.TimedTask
  final void execute() throws RemoteException {
    int i = this.kind;
    String str = this.eventName;
    String str2 = this.appId;
    Object obj = this.payload;
    MeasurementService measurementService = this.service;
    switch (i) {
      case 0:
        BinderProxy binderProxy = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel = binderProxy.newParcel();
        // In every kind appId is written before eventName, and the receiver relies on that order.
        parcel.writeString(str2);
        parcel.writeString(str);
        ParcelUtils.writeParcelable(parcel, (Bundle) obj);
        binderProxy.send(parcel, 9);
        return;
      case 1:
        BinderProxy binderProxy2 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel2 = binderProxy2.newParcel();
        parcel2.writeString(str2);
        parcel2.writeString(str);
        ParcelUtils.writeStrongInterface(parcel2, (EventCallback) obj);
        binderProxy2.send(parcel2, 10);
        return;
      default:
        BinderProxy binderProxy3 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel3 = binderProxy3.newParcel();
        // Kind 2 puts the wrapped Activity ahead of the two strings and sends createdAtMillis
        // rather than the elapsed stamp.
        ParcelUtils.writeStrongInterface(parcel3, ObjectWrapper.wrap((Activity) obj));
        parcel3.writeString(str2);
        parcel3.writeString(str);
        parcel3.writeLong(this.createdAtMillis);
        binderProxy3.send(parcel3, 15);
        return;
    }
  }

  @Override // app.measurement.frontend.TimedTask
  protected final void onSkipped() {
    // Only kind 1 carries a callback, and it gets a null result. Kinds 0 and 2 are dropped
    // silently.
    switch (this.kind) {
      case 1:
        ((EventCallback) this.payload).onResult(null);
        return;
      default:
        return;
    }
  }

  /**
   * Builds kind 2 with the Activity always in payload and the two strings stored in the given
   * order.
   */
  public EventDispatchTask(MeasurementService measurementService, Activity activity, String str, String str2) {
    super(measurementService, true);
    this.kind = 2;
    this.service = measurementService;
    this.payload = activity;
    this.appId = str;
    this.eventName = str2;
  }
}
