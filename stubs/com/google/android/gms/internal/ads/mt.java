// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's error log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class mt {
    public static void g(String message) {
        Log.e("Ads", message);
    }
}
