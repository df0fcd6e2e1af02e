// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the holder of the SDK's
// singletons (com.google.android.gms.ads.internal.zzt). AdOverlayHelper calls its getters only for
// their order (the decompiler made the singletons' methods static): r() gives the launch utilities,
// j() the overlay launcher, which the stand-in has none of.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.util.e1_2;

public final class o_2 {
    private static final e1_2 UTIL = new e1_2();

    public static e1_2 r() {
        return UTIL;
    }

    public static void j() {
    }
}
