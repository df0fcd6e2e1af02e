// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's verbose log
// (com.google.android.gms.ads.internal.util.zze).
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class w0_2 {
    public static void k(String message) {
        Log.v("Ads", message);
    }
}
