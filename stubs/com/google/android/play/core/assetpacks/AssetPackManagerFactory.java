// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served):
// com.google.android.play.core.assetpacks.AssetPackManagerFactory.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class AssetPackManagerFactory {
    private static AssetPackManager instance;
    private static Context owner;

    private AssetPackManagerFactory() {
    }

    public static synchronized AssetPackManager getInstance(Context context) {
        // One manager per application (each Robolectric test starts a new one).
        if (instance == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            instance = new LocalAssetPackManager(owner);
        }
        return instance;
    }
}
