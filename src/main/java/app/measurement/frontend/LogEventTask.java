/*
 * Sends one logged event to the measurement service binder with code 2. The parcel holds origin,
 * name, the parameter Bundle, two flags written as ints, and a timestamp in that order.
 */
package app.measurement.frontend;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class LogEventTask extends TimedTask {
  final boolean immediate;
  final String name;
  final String origin;
  final Bundle params;
  final MeasurementService service;
  final Long timestamp;
  final boolean trusted;

  LogEventTask(MeasurementService measurementService, Long l, String str, String str2, Bundle bundle, boolean z) {
    super(measurementService, true);
    this.service = measurementService;
    this.timestamp = l;
    this.origin = str;
    this.name = str2;
    this.params = bundle;
    // The constructor takes no flag for this field and always sets it to true, so the first int
    // sent is always 1.
    this.trusted = true;
    this.immediate = z;
  }

  @Override // app.measurement.frontend.TimedTask
  final void execute() throws RemoteException {
    Long l = this.timestamp;
    // A null timestamp falls back to the wall-clock time at construction. For example, an event
    // queued at 1000 ms but run at 1500 ms still sends 1000.
    long j = l == null ? this.createdAtMillis : l.longValue();
    BinderProxy binderProxy = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(this.service));
    Parcel parcel = binderProxy.newParcel();
    parcel.writeString(this.origin);
    parcel.writeString(this.name);
    ParcelUtils.writeParcelable(parcel, this.params);
    parcel.writeInt(this.trusted ? 1 : 0);
    parcel.writeInt(this.immediate ? 1 : 0);
    parcel.writeLong(j);
    binderProxy.send(parcel, 2);
  }
}
