/*
 * Sends one of five activity- or callback-related calls to the measurement service binder when the
 * task runs, and the call is chosen by kind. Kinds 0 to 2 hold a MeasurementService in owner2 and
 * use it directly. Kinds 3 and 4 hold a ServiceContext and reach the service through its service
 * field. Because execute casts owner2, value and listener by kind without checking, each
 * constructor must store the object types its kind expects. Only kinds 1 and 2 have a callback
 * that onSkipped answers with null when the service is disabled or the call throws.
 */
package app.measurement.frontend;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityEventTask extends TimedTask {
  /**
   * Selects the branch in execute and onSkipped. The first constructor takes it as an argument,
   * the ServiceContext constructors fix it at 4 or 3, and the last constructor fixes it at 0.
   */
  public final int kind;
  /**
   * The role depends on kind: kind 0 holds any object that gets wrapped, kinds 1, 2 and 4 hold the
   * EventCallback, and kind 3 holds the Activity.
   */
  final Object listener;
  final Object owner2;
  /**
   * Holds the fixed error message for kind 0, a Bundle for kinds 1 and 3 (null is allowed for kind
   * 3), a String for kind 2, and the Activity for kind 4.
   */
  final Object value;

  public ActivityEventTask(MeasurementService measurementService, Object obj, EventCallback eventCallback, int i) {
    super(measurementService, true);
    this.kind = i;
    this.owner2 = measurementService;
    this.value = obj;
    this.listener = eventCallback;
  }

  @Override // app.measurement.frontend.TimedTask
  final void execute() throws RemoteException {
    int i = this.kind;
    // Kinds 3 and 4 send this elapsed-realtime stamp, while kind 1 sends createdAtMillis instead.
    long j = this.createdAtElapsed;
    Bundle bundle = null;
    Object obj = this.listener;
    Object obj2 = this.value;
    Object obj3 = this.owner2;
    switch (i) {
      case 0:
        BinderProxy binderProxy = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService((MeasurementService) obj3));
        Parcel parcel = binderProxy.newParcel();
        // The int 5 comes first, then the message, then the wrapped object, then two wrapped
        // nulls. The receiver reads the parcel in write order, so this sequence must not change.
        parcel.writeInt(5);
        parcel.writeString((String) obj2);
        ParcelUtils.writeStrongInterface(parcel, ObjectWrapper.wrap(obj));
        ParcelUtils.writeStrongInterface(parcel, ObjectWrapper.wrap(null));
        ParcelUtils.writeStrongInterface(parcel, ObjectWrapper.wrap(null));
        binderProxy.send(parcel, 33);
        return;
      case 1:
        BinderProxy binderProxy2 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService((MeasurementService) obj3));
        Parcel parcel2 = binderProxy2.newParcel();
        ParcelUtils.writeParcelable(parcel2, (Bundle) obj2);
        ParcelUtils.writeStrongInterface(parcel2, (EventCallback) obj);
        parcel2.writeLong(this.createdAtMillis);
        binderProxy2.send(parcel2, 32);
        return;
      case 2:
        BinderProxy binderProxy3 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService((MeasurementService) obj3));
        Parcel parcel3 = binderProxy3.newParcel();
        parcel3.writeString((String) obj2);
        ParcelUtils.writeStrongInterface(parcel3, (EventCallback) obj);
        binderProxy3.send(parcel3, 6);
        return;
      case 3:
        // Only the screen service entry of the saved state is passed on.
        Bundle bundle2 = (Bundle) obj2;
        // A null saved state sends a null Bundle. Otherwise a fresh Bundle is sent, and it is
        // empty when the key is absent or its value is not a Bundle.
        if (bundle2 != null) {
          bundle = new Bundle();
          if (bundle2.containsKey("com.google.app_measurement.screen_service")) {
            Object obj4 = bundle2.get("com.google.app_measurement.screen_service");
            if (obj4 instanceof Bundle) {
              bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj4);
            }
          }
        }
        // For this kind owner2 is a ServiceContext, so the service is reached through its service
        // field instead of a direct cast.
        BinderProxy binderProxy4 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(((ServiceContext) obj3).service));
        Parcel parcel4 = binderProxy4.newParcel();
        ParcelUtils.writeStrongInterface(parcel4, ObjectWrapper.wrap((Activity) obj));
        ParcelUtils.writeParcelable(parcel4, bundle);
        parcel4.writeLong(j);
        binderProxy4.send(parcel4, 27);
        return;
      default:
        BinderProxy binderProxy5 = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(((ServiceContext) obj3).service));
        Parcel parcel5 = binderProxy5.newParcel();
        // Here the Activity sits in value and the callback in listener, which is the reverse of
        // kind 3, where listener holds the Activity.
        ParcelUtils.writeStrongInterface(parcel5, ObjectWrapper.wrap((Activity) obj2));
        ParcelUtils.writeStrongInterface(parcel5, (EventCallback) obj);
        parcel5.writeLong(j);
        binderProxy5.send(parcel5, 31);
        return;
    }
  }

  @Override // app.measurement.frontend.TimedTask
  protected final void onSkipped() {
    // Kinds 1 and 2 give their callback a null result, so a waiting caller still hears back. Kinds
    // 0, 3 and 4 do nothing.
    int i = this.kind;
    Object obj = this.listener;
    switch (i) {
      case 1:
        ((EventCallback) obj).onResult(null);
        return;
      case 2:
        ((EventCallback) obj).onResult(null);
        return;
      default:
        return;
    }
  }

  /**
   * Builds kind 4 with the Activity in value and the callback in listener.
   */
  public ActivityEventTask(ServiceContext serviceContext, Activity activity, EventCallback eventCallback) {
    super(serviceContext.service, true);
    this.kind = 4;
    this.owner2 = serviceContext;
    this.value = activity;
    this.listener = eventCallback;
  }

  /**
   * Builds kind 3 with the saved-state Bundle, which may be null, in value and the Activity in
   * listener.
   */
  public ActivityEventTask(ServiceContext serviceContext, Bundle bundle, Activity activity) {
    super(serviceContext.service, true);
    this.kind = 3;
    this.owner2 = serviceContext;
    this.value = bundle;
    this.listener = activity;
  }

  /**
   * Builds kind 0 with reportErrors false, unlike the other three constructors in this file, and
   * with the error message as the string it sends.
   */
  public ActivityEventTask(MeasurementService measurementService, Object obj) {
    super(measurementService, false);
    this.kind = 0;
    this.owner2 = measurementService;
    this.value = "Error with data collection. Data lost.";
    this.listener = obj;
  }
}
