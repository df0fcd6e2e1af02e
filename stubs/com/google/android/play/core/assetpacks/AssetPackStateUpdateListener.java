// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served):
// com.google.android.play.core.assetpacks.AssetPackStateUpdateListener.
package com.google.android.play.core.assetpacks;

import com.google.android.play.core.listener.StateUpdatedListener;

public interface AssetPackStateUpdateListener extends StateUpdatedListener<AssetPackState> {
}
