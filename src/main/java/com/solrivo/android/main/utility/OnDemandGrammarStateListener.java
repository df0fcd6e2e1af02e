package com.solrivo.android.main.utility;

import com.google.android.play.core.assetpacks.b_2;
import com.google.android.play.core.assetpacks.e_2;
import com.google.android.play.core.assetpacks.f_2;

import listeners.DownloadCallback;

final class OnDemandGrammarStateListener implements f_2
{
    final GrammarPackManager manager;
    final String packName;
    final DownloadCallback callback;

    @Override
    public final void onStateUpdate(Object state)
    {
        e_2 packState = (e_2) state;

        GrammarPackManager manager = this.manager;
        DownloadCallback callback = this.callback;
        try
        {
            // Only a state value of 4 is acted on; every other update is ignored and the listener
            // stays registered.
            if (packState.b() == 4)
            {
                f_2 listener = manager.grammarStateListener;
                if (listener != null)
                {
                    // Unregisters whatever listener the manager currently holds and clears the
                    // field, so the failure path does not try to unregister it again.
                    manager.assetPackManager.e(listener);
                    manager.grammarStateListener = null;
                }

                b_2 pack = manager.assetPackManager.c(packName);
                if (pack == null)
                {
                    callback.onFailure(new RuntimeException("assetpack still null after downloading"));
                }
                else
                {
                    callback.onSuccess();
                }
            }
        }
        catch (Exception ex)
        {
            callback.onFailure(ex);
        }
    }

    OnDemandGrammarStateListener(GrammarPackManager manager, DownloadCallback callback)
    {
        this.manager = manager;
        // Must match the pack name that GrammarPackManager requests and queries.
        this.packName = "on_demand_grammar";
        this.callback = callback;
    }
}
