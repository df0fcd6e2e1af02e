// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the click handler of an
// ad's web view; zzr() reports the click.
package com.google.android.gms.internal.ads;

public interface j70 {
    void zzr();
}
