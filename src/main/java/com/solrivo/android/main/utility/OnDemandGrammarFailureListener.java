/*
 * Handles failure of the asset pack fetch task started by GrammarPackManager. It unregisters and
 * clears the manager's state listener when both that listener and the AssetPackManager exist, then
 * always passes the exception to onInstallFailed.
 */
package com.solrivo.android.main.utility;

import callbacks.FontLoadListener;
import com.google.android.gms.tasks.OnFailureListener;

final class OnDemandGrammarFailureListener implements OnFailureListener
{
    final GrammarPackManager manager;
    final FontLoadListener callback;

    @Override
    public final void onFailure(Exception e)
    {
        GrammarPackManager manager = this.manager;
        if (manager.assetPackManager != null)
        {
            if (manager.grammarStateListener != null)
            {
                manager.assetPackManager.unregisterListener(manager.grammarStateListener);
                // Clearing the field stops a later state update from trying to unregister it
                // again.
                manager.grammarStateListener = null;
            }
        }
        callback.onInstallFailed(e);
    }

    OnDemandGrammarFailureListener(GrammarPackManager manager, FontLoadListener callback)
    {
        this.manager = manager;
        this.callback = callback;
    }
}
