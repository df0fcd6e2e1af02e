// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): one SDK flag with its
// default value, read through com.google.android.gms.ads.internal.client.t_2.
package com.google.android.gms.internal.ads;

public final class le {
    public final Object defaultValue;

    public le(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
