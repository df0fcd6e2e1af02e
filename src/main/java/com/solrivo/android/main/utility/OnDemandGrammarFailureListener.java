package com.solrivo.android.main.utility;

import listeners.DownloadCallback;
import tasks.FailureListener;

final class OnDemandGrammarFailureListener implements FailureListener
{
    final GrammarPackManager manager;
    final DownloadCallback callback;

    @Override
    public final void onFailure(Exception e)
    {
        GrammarPackManager manager = this.manager;
        // release() may already have nulled assetPackManager, and then unregistering is skipped.
        if (manager.assetPackManager != null)
        {
            if (manager.grammarStateListener != null)
            {
                manager.assetPackManager.e(manager.grammarStateListener);
                manager.grammarStateListener = null;
            }
        }
        // The callback hears of the failure whether or not a listener was unregistered.
        callback.onFailure(e);
    }

    OnDemandGrammarFailureListener(GrammarPackManager manager, DownloadCallback callback)
    {
        this.manager = manager;
        this.callback = callback;
    }
}
