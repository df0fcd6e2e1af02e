package com.solrivo.android.main.utility;

import com.google.android.gms.ads.internal.client.k2_2;

import ads.InitCallback;

final class AdInitCallback implements InitCallback
{
    @Override
    public final void onInitFinished()
    {
        try
        {
            // Exceptions from this call are printed and not rethrown.
            k2_2.d().l();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
