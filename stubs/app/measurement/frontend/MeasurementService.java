// Stand-in for an AppMeasurement SDK internal (play-services-measurement-sdk-api, not served): the
// measurement frontend that the app's copy of its tasks (app.measurement.frontend) run against,
// with the members those tasks call. It binds to the measurement Dynamite module; a failure to
// start disables it, and later tasks are then skipped.
package app.measurement.frontend;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.dynamite.DynamiteModule;

public class MeasurementService {
    final Clock clock = DefaultClock.getInstance();
    private final String tag = "FA";
    private BinderProxy service;
    private boolean disabled;

    static BinderProxy getService(MeasurementService measurementService) {
        return measurementService.service;
    }

    static void setService(MeasurementService measurementService, BinderProxy service) {
        measurementService.service = service;
    }

    static String getTag(MeasurementService measurementService) {
        return measurementService.tag;
    }

    static boolean isDisabled(MeasurementService measurementService) {
        return measurementService.disabled;
    }

    /** True when both the app id and the app instance id are given. */
    static boolean hasValidArguments(String appId, String appInstanceId) {
        return appId != null && appInstanceId != null;
    }

    /** A failure while starting disables data collection; any other loses only its own data. */
    static void handleException(MeasurementService measurementService, Exception e, boolean startup, boolean report) {
        if (startup) {
            measurementService.disabled = true;
            Log.w(measurementService.tag, "Data collection startup failed. No data will be collected.", e);
        } else {
            Log.w(measurementService.tag, "Error with data collection. Data lost.", e);
        }
    }

    /** The app's Google app id (string resource google_app_id), or null. */
    static String getGoogleAppId(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** Binds the measurement service of the Dynamite module; null when it can't be loaded. */
    BinderProxy createService(Context context) {
        try {
            IBinder binder = DynamiteModule.load(context, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION,
                    "com.google.android.gms.measurement.dynamite")
                    .instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService");
            return binder == null ? null : new BinderProxy(binder);
        } catch (DynamiteModule.LoadingException e) {
            handleException(this, e, true, false);
            return null;
        }
    }
}
