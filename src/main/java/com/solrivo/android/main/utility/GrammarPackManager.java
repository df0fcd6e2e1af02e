package com.solrivo.android.main.utility;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.assetpacks.b_2;
import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.d_2;
import com.google.android.play.core.assetpacks.f_2;
import com.solrivo.android.main.activity.DBhandlerActivity;

import java.util.ArrayList;
import java.util.List;

import listeners.DownloadCallback;

public final class GrammarPackManager
{
    private static GrammarPackManager instance;

    /**
     * Double-checked lazy singleton; release() clears it, so the next call builds a fresh one.
     */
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

    public final void release()
    {
        if (assetPackManager != null)
        {
            assetPackManager.b();
            assetPackManager = null;
        }
        instance = null;
    }

    c_2 assetPackManager;
    /**
     * Kept on the manager so either listener class can unregister it and null the field once the
     * request ends.
     */
    f_2 grammarStateListener;

    public final void requestGrammarPack(DBhandlerActivity activity, DownloadCallback listener)
    {
        if (assetPackManager == null)
        {
            // Whichever public method runs first creates this from the application context.
            assetPackManager = d_2.a(activity.getApplicationContext());
        }

        // আগেই download করা আছে কিনা
        if (assetPackManager.c("on_demand_grammar") != null)
        {
            // When the pack is already present, the callback succeeds at once and no listener is
            // registered.
            listener.onSuccess();
            return;
        }

        // আগের listener remove করো
        assetPackManager.b();

        grammarStateListener = new OnDemandGrammarStateListener(this, listener);
        assetPackManager.a(grammarStateListener);

        List<String> names = new ArrayList<>();
        names.add("on_demand_grammar");

        // Failures of this request go to OnDemandGrammarFailureListener, and state updates arrive
        // through grammarStateListener.
        assetPackManager.d(names).b(new OnDemandGrammarFailureListener(this, listener));
    }

    public final b_2 getGrammarPack(DBhandlerActivity activity)
    {
        if (assetPackManager == null)
        {
            assetPackManager = d_2.a(activity.getApplicationContext());
        }
        return assetPackManager.c("on_demand_grammar");
    }

    // Download করা grammar pack মুছে ফেলতে চাইলে
    public final void removeGrammarPack(AppCompatActivity activity, String packName)
    {
        if (assetPackManager == null)
        {
            assetPackManager = d_2.a(activity.getApplicationContext());
        }
        // Unlike the other methods, this one uses the caller's pack name, not "on_demand_grammar".
        assetPackManager.f(packName);
    }

    private GrammarPackManager()
    {
    }
}
