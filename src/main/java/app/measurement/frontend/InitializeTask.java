/*
 * Connects to the measurement service and sends its start-up call. execute builds the binder
 * through createService, stores it with setService, and returns with a warning if none results.
 * Otherwise it compares the local and remote versions of the measurement dynamite module. It then
 * sends the wrapped Context, a configuration object and the creation time with code 1. Any
 * exception, a null context included, goes to handleException instead of propagating.
 */
package app.measurement.frontend;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzcl;

final class InitializeTask extends TimedTask {
  final String appId;
  final Context context;
  final String appInstanceId;
  final Bundle params;
  final MeasurementService service;

  InitializeTask(MeasurementService measurementService, String str, String str2, Context context2, Bundle bundle) {
    super(measurementService, true);
    this.service = measurementService;
    this.appId = str;
    this.appInstanceId = str2;
    this.context = context2;
    this.params = bundle;
  }

  @Override // app.measurement.frontend.TimedTask
  public final void execute() {
    String str = this.appInstanceId;
    String str2 = this.appId;
    Context context2 = this.context;
    MeasurementService measurementService = this.service;
    try {
      String str3;
      // If hasValidArguments rejects the pair, the tag, app id and instance id are all sent as
      // null together, never partly filled.
      if (MeasurementService.hasValidArguments(str2, str)) {
        str3 = MeasurementService.getTag(measurementService);
      } else {
        str3 = null;
        str2 = null;
        str = null;
      }
      // A null context throws here, and the catch below routes it to handleException with its
      // first flag true.
      Preconditions.checkNotNull(context2);
      MeasurementService.setService(measurementService, measurementService.createService(context2));
      if (MeasurementService.getService(measurementService) == null) {
        Log.w(MeasurementService.getTag(measurementService), "Failed to connect to measurement client.");
        return;
      }
      // The larger version is sent, and the flag is true only when remote is older than local. For
      // example, local 5 and remote 3 give 5 and true, while local 3 and remote 5 give 5 and
      // false.
      int localVersion = DynamiteModule.getLocalVersion(context2, "com.google.android.gms.measurement.dynamite");
      int remoteVersion = DynamiteModule.getRemoteVersion(context2, "com.google.android.gms.measurement.dynamite");
      int max = Math.max(localVersion, remoteVersion);
      zzcl config = new zzcl(61000L, max, remoteVersion < localVersion, str3, str2, str, this.params, MeasurementService.getGoogleAppId(context2));
      BinderProxy binderProxy = (BinderProxy) Preconditions.checkNotNull(MeasurementService.getService(measurementService));
      Parcel parcel = binderProxy.newParcel();
      ParcelUtils.writeStrongInterface(parcel, ObjectWrapper.wrap(context2));
      ParcelUtils.writeParcelable(parcel, config);
      parcel.writeLong(this.createdAtMillis);
      binderProxy.send(parcel, 1);
    } catch (Exception e) {
      // Catching here keeps exceptions out of TimedTask.run, so run's own handleException call and
      // onSkipped never fire for this task.
      MeasurementService.handleException(measurementService, e, true, false);
    }
  }
}
