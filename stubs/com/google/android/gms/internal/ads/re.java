// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's flag
// definitions, with the two flags AdOverlayHelper reads (K3: user opted out of Custom Tabs, J3:
// open URLs as Custom Tabs), both off; a(context) readies the flags, which here have only defaults.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class re {
    public static final le K3 = new le(Boolean.FALSE);
    public static final le J3 = new le(Boolean.FALSE);

    public static void a(Context context) {
    }
}
