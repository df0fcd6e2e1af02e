/*
 * Sends one of two calls to the measurement service binder depending on kind. Kind 0 treats value
 * as a nullable Boolean: a set value is sent as 1 or 0 with the creation time under code 11, while
 * null sends only the time under code 43. Any other kind sends value as an EventInterceptorAdapter
 * under code 34.
 */
package app.measurement.frontend;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class SetPropertyTask extends TimedTask {
  public final int kind;
  final MeasurementService service;
  final Object value;

  @Override // app.measurement.frontend.TimedTask
  final void execute() throws RemoteException {
    int i = this.kind;
    MeasurementService measurementService = this.service;
    Object obj = this.value;
    switch (i) {
      case 0:
        Boolean bool = (Boolean) obj;
        long j = this.createdAtMillis;
        // For example, Boolean.FALSE sends 0 followed by the time with code 11, whereas null sends
        // just the time with code 43.
        if (bool != null) {
          BinderProxy binderProxy = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
          int booleanValue = bool.booleanValue() ? 1 : 0;
          Parcel parcel = binderProxy.newParcel();
          int i2 = ParcelUtils.marker;
          parcel.writeInt(booleanValue);
          parcel.writeLong(j);
          binderProxy.send(parcel, 11);
          return;
        } else {
          BinderProxy binderProxy2 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
          Parcel parcel2 = binderProxy2.newParcel();
          parcel2.writeLong(j);
          binderProxy2.send(parcel2, 43);
          return;
        }
      default:
        BinderProxy binderProxy3 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel3 = binderProxy3.newParcel();
        ParcelUtils.writeStrongInterface(parcel3, (EventInterceptorAdapter) obj);
        binderProxy3.send(parcel3, 34);
        return;
    }
  }

  /**
   * execute casts obj by kind without checking, so kind 0 needs a Boolean or null, and other kinds
   * need an EventInterceptorAdapter.
   */
  public SetPropertyTask(MeasurementService measurementService, Object obj, int i) {
    super(measurementService, true);
    this.kind = i;
    this.service = measurementService;
    this.value = obj;
  }
}
