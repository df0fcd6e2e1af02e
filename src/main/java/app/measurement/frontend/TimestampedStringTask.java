/*
 * Sends a string together with the elapsed stamp taken at construction to the measurement service
 * binder. Kind 0 uses code 23 and any other kind uses code 24. onSkipped is inherited empty, so a
 * skipped or failed call produces no reply.
 */
package app.measurement.frontend;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class TimestampedStringTask extends TimedTask {
  public final int kind;
  final String name;
  final MeasurementService service;

  @Override // app.measurement.frontend.TimedTask
  final void execute() throws RemoteException {
    int i = this.kind;
    // Both branches send createdAtElapsed rather than createdAtMillis, so the time reflects when
    // the task was built, not when it ran.
    long j = this.createdAtElapsed;
    String str = this.name;
    MeasurementService measurementService = this.service;
    switch (i) {
      case 0:
        BinderProxy binderProxy = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel = binderProxy.newParcel();
        parcel.writeString(str);
        parcel.writeLong(j);
        binderProxy.send(parcel, 23);
        return;
      default:
        BinderProxy binderProxy2 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel2 = binderProxy2.newParcel();
        parcel2.writeString(str);
        parcel2.writeLong(j);
        binderProxy2.send(parcel2, 24);
        return;
    }
  }

  /**
   * kind is stored unchecked, and any value except 0 selects code 24.
   */
  public TimestampedStringTask(MeasurementService measurementService, String str, int i) {
    super(measurementService, true);
    this.kind = i;
    this.service = measurementService;
    this.name = str;
  }
}
