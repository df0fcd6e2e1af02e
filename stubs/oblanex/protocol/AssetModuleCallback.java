// Stand-in for a Play Core asset-delivery internal (not served): the binder callback the asset
// module service answers through (IAssetModuleServiceCallback). The app's copy of the service proxy
// only sends it along as a binder, so it declares no calls.
package oblanex.protocol;

import android.os.IInterface;

public interface AssetModuleCallback extends IInterface {
}
