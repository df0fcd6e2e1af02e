// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the ad's launch intent
// data (com.google.android.gms.ads.internal.overlay.zzc), with the fields AdOverlayHelper reads.
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;

import launch.ResultListener;

public final class zzc {
    /** URL to open. */
    public String d;
    /** MIME type of the URL's data. */
    public String o;
    /** Package to open it with. */
    public String p;
    /** "package/class" of the component to open it with. */
    public String q;
    /** Intent flags, as a decimal string. */
    public String r;
    /** A prepared intent; when set, the fields above are not used. */
    public Intent t;
    /** Told how the launch went. */
    public ResultListener u;
    /** Open the data URI (and prefer the activity as launch context). */
    public boolean v;
}
