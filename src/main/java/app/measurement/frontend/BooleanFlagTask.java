/*
 * Sends a single boolean, written as 1 or 0, to the measurement service binder with code 39 when
 * the task runs. Failures take TimedTask's error path with reportErrors true.
 */
package app.measurement.frontend;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class BooleanFlagTask extends TimedTask {
  final boolean flag;
  final MeasurementService service;

  BooleanFlagTask(MeasurementService measurementService, boolean z) {
    super(measurementService, true);
    this.service = measurementService;
    this.flag = z;
  }

  @Override // app.measurement.frontend.TimedTask
  final void execute() throws RemoteException {
    BinderProxy binderProxy = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(this.service));
    Parcel parcel = binderProxy.newParcel();
    int i = ParcelUtils.marker;
    parcel.writeInt(this.flag ? 1 : 0);
    binderProxy.send(parcel, 39);
  }
}
