/*
 * When onInitFinished runs, reports app audio as muted to Google Mobile Ads; any exception is
 * printed and not rethrown.
 */
package com.solrivo.android.main.utility;

import com.google.android.gms.ads.MobileAds;

import ads.InitCallback;

final class AdInitCallback implements InitCallback
{
    @Override
    public final void onInitFinished()
    {
        try
        {
            MobileAds.setAppMuted(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
