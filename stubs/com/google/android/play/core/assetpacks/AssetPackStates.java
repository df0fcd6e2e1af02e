// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served):
// com.google.android.play.core.assetpacks.AssetPackStates.
package com.google.android.play.core.assetpacks;

import java.util.Map;

public abstract class AssetPackStates {
    public abstract long totalBytes();

    public abstract Map<String, AssetPackState> packStates();

    static AssetPackStates of(final Map<String, AssetPackState> states) {
        return new AssetPackStates() {
            public long totalBytes() {
                long total = 0;
                for (AssetPackState s : states.values()) total += s.totalBytesToDownload();
                return total;
            }

            public Map<String, AssetPackState> packStates() {
                return states;
            }
        };
    }
}
