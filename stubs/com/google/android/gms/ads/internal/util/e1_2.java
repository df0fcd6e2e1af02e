// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's launch
// utilities (com.google.android.gms.ads.internal.util.zzs), with the members AdOverlayHelper calls.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class e1_2 {
    /** Starts the intent. */
    public static void m(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /** Opens the URI in a viewer; returns 5 once it is opened. */
    public static int C(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return 5;
    }

    /** Makes the intent open as a Custom Tab (a session extra, here without a session). */
    public static void E(Context context, Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
    }
}
