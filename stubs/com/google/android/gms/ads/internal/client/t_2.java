// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's flag
// registry (c() gives it, zzb(flag) reads a flag). No server sends flag values, so each flag reads
// as its default.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.le;

public final class t_2 {
    private static final t_2 INSTANCE = new t_2();

    public static t_2 c() {
        return INSTANCE;
    }

    public Object zzb(le flag) {
        return flag.defaultValue;
    }
}
