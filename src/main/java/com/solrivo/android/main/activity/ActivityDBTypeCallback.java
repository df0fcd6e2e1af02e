/*
 * Ad listener that gives control back to its ActivityDBType through proceedAfterAd once the ad
 * closes; opening the ad does nothing.
 */
package com.solrivo.android.main.activity;

import ads.AdCallback;

final class ActivityDBTypeCallback implements AdCallback {

    final ActivityDBType type;

    @Override
    public final void onAdClosed() {
        ActivityDBType.proceedAfterAd(type);
    }

    @Override
    public final void onAdOpened() {
    }

    ActivityDBTypeCallback(ActivityDBType param1) {
        super();
        this.type = param1;
    }
}
