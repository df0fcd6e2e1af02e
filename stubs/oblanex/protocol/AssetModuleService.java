// Stand-in for a Play Core asset-delivery internal (not served): the asset module service's binder
// interface (IAssetModuleService), with the calls of the app's copy of its proxy, named as that
// copy (oblanex.protocol) names them.
package oblanex.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface AssetModuleService extends IInterface {
    void startDownload(String packageName, Bundle slices, Bundle extras, AssetModuleCallback callback) throws RemoteException;

    void cancelDownload(String packageName, Bundle slices, AssetModuleCallback callback) throws RemoteException;

    void getPackStates(String packageName, Bundle slices, AssetModuleCallback callback) throws RemoteException;

    void extractPack(String packageName, Bundle slices, Bundle extras, AssetModuleCallback callback) throws RemoteException;

    void notifyChunkTransferred(String packageName, Bundle slices, Bundle extras, AssetModuleCallback callback) throws RemoteException;

    void notifyModuleCompleted(String packageName, Bundle slices, Bundle extras, AssetModuleCallback callback) throws RemoteException;

    void notifySessionFailed(String packageName, Bundle slices, Bundle extras, AssetModuleCallback callback) throws RemoteException;

    void getSessionStates(String packageName, ArrayList<Bundle> slices, Bundle extras, AssetModuleCallback callback) throws RemoteException;

    void keepAlive(String packageName, ArrayList<Bundle> slices, Bundle extras, AssetModuleCallback callback) throws RemoteException;
}
