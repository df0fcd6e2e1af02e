/*
 * Receives download state updates for the grammar asset pack registered by
 * GrammarPackManager.requestGrammarPack and turns the final ones into one FontLoadListener call.
 * That call is onInstallDone when the completed pack has a location and onInstallFailed otherwise.
 * Before reporting, it unregisters the manager's current state listener and clears that field.
 */
package com.solrivo.android.main.utility;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import callbacks.FontLoadListener;

final class OnDemandGrammarStateListener implements AssetPackStateUpdateListener
{
    final GrammarPackManager manager;
    /**
     * Fixed to "on_demand_grammar" by the constructor, the same name GrammarPackManager fetches.
     */
    final String packName;
    final FontLoadListener callback;

    @Override
    public final void onStateUpdate(AssetPackState state)
    {
        AssetPackState packState = state;

        GrammarPackManager manager = this.manager;
        FontLoadListener callback = this.callback;
        try
        {
            // COMPLETED, FAILED and CANCELED are acted on; every other update is ignored and
            // the listener stays registered.
            if (packState.status() == AssetPackStatus.COMPLETED)
            {
                AssetPackStateUpdateListener listener = manager.grammarStateListener;
                if (listener != null)
                {
                    manager.assetPackManager.unregisterListener(listener);
                    manager.grammarStateListener = null;
                }

                // COMPLETED alone does not count as success; the pack must also report a location,
                // or the failure callback gets a RuntimeException.
                AssetPackLocation pack = manager.assetPackManager.getPackLocation(packName);
                if (pack == null)
                {
                    callback.onInstallFailed(new RuntimeException("assetpack still null after downloading"));
                }
                else
                {
                    callback.onInstallDone();
                }
            }
            else if (packState.status() == AssetPackStatus.FAILED
                    || packState.status() == AssetPackStatus.CANCELED)
            {
                AssetPackStateUpdateListener listener = manager.grammarStateListener;
                if (listener != null)
                {
                    manager.assetPackManager.unregisterListener(listener);
                    manager.grammarStateListener = null;
                }
                // The message carries the numeric status and error code from the state.
                callback.onInstallFailed(new RuntimeException("assetpack download ended with status "
                        + packState.status() + ", error " + packState.errorCode()));
            }
        }
        catch (Exception ex)
        {
            // Any exception while handling, such as one from the AssetPackManager calls, is
            // reported as an install failure rather than thrown to the caller.
            callback.onInstallFailed(ex);
        }
    }

    OnDemandGrammarStateListener(GrammarPackManager manager, FontLoadListener callback)
    {
        this.manager = manager;
        this.packName = "on_demand_grammar";
        this.callback = callback;
    }
}
