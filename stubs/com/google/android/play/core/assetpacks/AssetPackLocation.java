// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served):
// com.google.android.play.core.assetpacks.AssetPackLocation: where an unpacked pack lies.
package com.google.android.play.core.assetpacks;

import com.google.android.play.core.assetpacks.model.AssetPackStorageMethod;

public abstract class AssetPackLocation {
    public abstract int packStorageMethod();

    public abstract String path();

    public abstract String assetsPath();

    static AssetPackLocation ofFiles(final String path, final String assetsPath) {
        return new AssetPackLocation() {
            public int packStorageMethod() { return AssetPackStorageMethod.STORAGE_FILES; }
            public String path() { return path; }
            public String assetsPath() { return assetsPath; }
        };
    }
}
