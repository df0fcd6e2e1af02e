/*
 * asInterface turns a binder into an AssetModuleService. It returns the in-process object when the
 * binder's local interface implements the service, and otherwise wraps the binder in a proxy.
 */
package oblanex.protocol;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A service stub implementation of {@link AssetModuleService}.
 */
public abstract class AssetModuleServiceStub extends AbstractBinderStub
        implements AssetModuleService {
    public static AssetModuleService asInterface(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(
                "com.google.android.play.core.oblanex.protocol.IAssetModuleService");
        if (local instanceof AssetModuleService) {
            return (AssetModuleService) local;
        }
        return new AssetModuleServiceProxy(binder);
    }

    protected AssetModuleServiceStub() {
        super(null);
    }
}
