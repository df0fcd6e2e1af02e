// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the ad-click listener
// (com.google.android.gms.ads.internal.client.zza) under the name AdOverlayHelper uses.
package com.google.android.gms.ads.internal.client;

public interface a_2 {
    void onAdClicked();
}
