/*
 * Sends one of two calls keyed by two strings to the measurement service binder. Kind 0 comes from
 * the constructor that takes an EventCallback, and it sends the strings, the enabled flag and the
 * callback with code 5. On a skip it answers that callback with null. Kind 1 comes from the other
 * constructor, and it sends the strings, a wrapped arbitrary value, enabled as 1 and the creation
 * time with code 4.
 */
package app.measurement.frontend;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class PropertyTask extends TimedTask {
  public final int kind;
  final boolean enabled;
  /**
   * In both calls name is written before origin, matching the order the constructors receive them.
   */
  final String name;
  final String origin;
  final Object payload;
  final MeasurementService service;

  public PropertyTask(MeasurementService measurementService, String str, String str2, Object obj) {
    super(measurementService, true);
    this.kind = 1;
    this.service = measurementService;
    this.name = str;
    this.origin = str2;
    this.payload = obj;
    this.enabled = true;
  }

  @Override // app.measurement.frontend.TimedTask
  final void execute() throws RemoteException {
    int i = this.kind;
    // The flag is written as an int, so true becomes 1 and false becomes 0.
    int i2 = this.enabled ? 1 : 0;
    String str = this.origin;
    String str2 = this.name;
    Object obj = this.payload;
    MeasurementService measurementService = this.service;
    switch (i) {
      case 0:
        BinderProxy binderProxy = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel = binderProxy.newParcel();
        parcel.writeString(str2);
        parcel.writeString(str);
        int i3 = ParcelUtils.marker;
        parcel.writeInt(i2);
        ParcelUtils.writeStrongInterface(parcel, (EventCallback) obj);
        binderProxy.send(parcel, 5);
        return;
      default:
        BinderProxy binderProxy2 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
        Parcel parcel2 = binderProxy2.newParcel();
        parcel2.writeString(str2);
        parcel2.writeString(str);
        // Any object is accepted, because it is wrapped rather than written as a typed parcel
        // field.
        ParcelUtils.writeStrongInterface(parcel2, ObjectWrapper.wrap(obj));
        parcel2.writeInt(i2);
        parcel2.writeLong(this.createdAtMillis);
        binderProxy2.send(parcel2, 4);
        return;
    }
  }

  @Override // app.measurement.frontend.TimedTask
  protected final void onSkipped() {
    // Only kind 0 holds a callback in payload, so only it receives a null result.
    switch (this.kind) {
      case 0:
        ((EventCallback) this.payload).onResult(null);
        return;
      default:
        return;
    }
  }

  /**
   * Builds kind 0, where the caller's enabled flag is sent and the callback rides in payload.
   */
  public PropertyTask(MeasurementService measurementService, String str, String str2, boolean z, EventCallback eventCallback) {
    super(measurementService, true);
    this.kind = 0;
    this.service = measurementService;
    this.name = str;
    this.origin = str2;
    this.enabled = z;
    this.payload = eventCallback;
  }
}
