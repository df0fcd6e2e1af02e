// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.AdActivity,
// the screen that shows a full-screen ad. This stand-in never fills an ad, so there is nothing to
// show: it closes at once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public final class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
