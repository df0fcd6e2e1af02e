// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served):
// com.google.android.play.core.assetpacks.AssetPackState.
package com.google.android.play.core.assetpacks;

import com.google.android.play.core.assetpacks.model.AssetPackStatus;

public abstract class AssetPackState {
    public abstract String name();

    public abstract int status();

    public abstract int errorCode();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();

    public abstract int transferProgressPercentage();

    static AssetPackState of(final String name, final int status, final int errorCode, final long bytes) {
        return new AssetPackState() {
            public String name() { return name; }
            public int status() { return status; }
            public int errorCode() { return errorCode; }
            public long bytesDownloaded() { return status == AssetPackStatus.COMPLETED ? bytes : 0; }
            public long totalBytesToDownload() { return bytes; }
            // Progress here is only 0 or 100, while the library reports intermediate percentages
            // during a download.
            public int transferProgressPercentage() { return status == AssetPackStatus.COMPLETED ? 100 : 0; }
        };
    }
}
