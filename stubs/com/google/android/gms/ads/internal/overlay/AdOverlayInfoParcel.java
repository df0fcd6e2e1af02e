// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the parcel that
// describes an ad overlay (com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel), with
// only the fields AdOverlayHelper.launchOverlay reads, under the names the decompiler left. No ad
// is ever shown by the stand-in, so nothing builds one.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.a_2;
import com.google.android.gms.internal.ads.j70;

import launch.LaunchListener;

public final class AdOverlayInfoParcel implements Parcelable {
    /** The ad's web view: gives the activity it is shown in. */
    public interface AdWebView {
        Activity zzi();
    }

    /** The SDK's version info: p tells whether the SDK runs from the client jar. */
    public static final class VersionInfo {
        public boolean p;
    }

    /** Launch intent data. */
    public zzc c;
    /** Told when the ad is clicked. */
    public a_2 d;
    /** The overlay's listener; null when the overlay only opens a URL. */
    public Object o;
    public AdWebView p;
    public LaunchListener u;
    /** Overlay mode; 4 opens the intent data directly. */
    public int w;
    public VersionInfo y = new VersionInfo();
    /** Click handler of the ad's web view. */
    public j70 K;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the overlay mode goes into the parcel, unlike the SDK's parcel, which writes all
        // its fields.
        dest.writeInt(w);
    }
}
