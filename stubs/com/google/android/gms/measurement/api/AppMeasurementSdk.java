// Stand-in for an AppMeasurement SDK internal (play-services-measurement-sdk-api, not served):
// com.google.android.gms.measurement.api.AppMeasurementSdk, here only its two listener types,
// which the app's copy of the measurement frontend adapts.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

public class AppMeasurementSdk {
    private AppMeasurementSdk() {
    }

    public interface EventInterceptor {
        void interceptEvent(String origin, String name, Bundle params, long timestamp);
    }

    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }
}
