/*
 * Wraps a Play Asset Delivery AssetPackManager to fetch and locate the asset pack named
 * "on_demand_grammar". If the pack already has a location, requestGrammarPack reports done at
 * once. Otherwise it registers an OnDemandGrammarStateListener and starts a fetch whose task gets
 * an OnDemandGrammarFailureListener. Both listeners reach back into the package-private
 * assetPackManager and grammarStateListener fields to unregister, and getGrammarPack then gives
 * the location.
 */
package com.solrivo.android.main.utility;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.solrivo.android.main.activity.DBhandlerActivity;

import java.util.ArrayList;
import java.util.List;

import callbacks.FontLoadListener;

public final class GrammarPackManager
{
    private static GrammarPackManager instance;

    public static GrammarPackManager getInstance()
    {
        if (instance == null)
        {
            synchronized (GrammarPackManager.class)
            {
                if (instance == null)
                {
                    instance = new GrammarPackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the listeners and the AssetPackManager and clears the singleton, so the next
     * getInstance returns a fresh object.
     */
    public final void release()
    {
        if (assetPackManager != null)
        {
            assetPackManager.clearListeners();
            assetPackManager = null;
        }
        instance = null;
    }

    /**
     * Created lazily from the application Context, rather than the Activity itself, by whichever
     * public method runs first.
     */
    AssetPackManager assetPackManager;
    AssetPackStateUpdateListener grammarStateListener;

    public final void requestGrammarPack(DBhandlerActivity activity, FontLoadListener listener)
    {
        if (assetPackManager == null)
        {
            assetPackManager = AssetPackManagerFactory.getInstance(activity.getApplicationContext());
        }

        // আগেই download করা আছে কিনা
        if (assetPackManager.getPackLocation("on_demand_grammar") != null)
        {
            // Called synchronously before returning, and no listener or fetch is set up in this
            // case.
            listener.onInstallDone();
            return;
        }

        // আগের listener remove করো
        assetPackManager.clearListeners();

        // The state listener and the failure listener get the same FontLoadListener, and each
        // unregisters the state listener before reporting.
        grammarStateListener = new OnDemandGrammarStateListener(this, listener);
        assetPackManager.registerListener(grammarStateListener);

        List<String> names = new ArrayList<>();
        names.add("on_demand_grammar");

        assetPackManager.fetch(names).addOnFailureListener(new OnDemandGrammarFailureListener(this, listener));
    }

    public final AssetPackLocation getGrammarPack(DBhandlerActivity activity)
    {
        if (assetPackManager == null)
        {
            assetPackManager = AssetPackManagerFactory.getInstance(activity.getApplicationContext());
        }
        // Returns null when the pack has no location yet, the same test requestGrammarPack uses.
        return assetPackManager.getPackLocation("on_demand_grammar");
    }

    // Download করা grammar pack মুছে ফেলতে চাইলে
    public final void removeGrammarPack(AppCompatActivity activity, String packName)
    {
        if (assetPackManager == null)
        {
            assetPackManager = AssetPackManagerFactory.getInstance(activity.getApplicationContext());
        }
        // Takes any pack name, not only the grammar pack.
        assetPackManager.removePack(packName);
    }

    private GrammarPackManager()
    {
    }
}
