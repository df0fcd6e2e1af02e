/*
 * Client side of the asset module service. Each method builds a request parcel carrying the
 * descriptor token and writes its arguments in a fixed order: the package name, then the slice
 * data, then an optional extras bundle, then the callback binder. It then sends the parcel one-way
 * under a numeric request code. The call returns once the parcel is sent, because no reply parcel
 * is read.
 */
package oblanex.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * A client implementation of {@link AssetModuleService}.
 */
public final class AssetModuleServiceProxy extends AbstractBinderProxy implements AssetModuleService {
    /**
     * This descriptor must match the one the receiving stub checks with enforceInterface, or that
     * check throws for every request.
     */
    AssetModuleServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.oblanex.protocol.IAssetModuleService");
    }

    public final void startDownload(String packageName, Bundle slices, Bundle extras,
            AssetModuleCallback callback) throws RemoteException {
        // The write order is the wire format the receiver reads back, so reordering or dropping a
        // write misaligns every later field.
        Parcel p = newRequest();
        p.writeString(packageName);
        int marker = ProtocolConstants.MARKER;
        // Each bundle is preceded by a non-null marker.
        p.writeInt(1);
        // writeToParcel is called on the bundle itself, so a null slices or extras argument throws
        // a NullPointerException.
        slices.writeToParcel(p, 0);
        p.writeInt(1);
        extras.writeToParcel(p, 0);
        // The cast requires the callback object to be an IBinder itself, such as a Binder-based
        // stub; any other object throws ClassCastException.
        p.writeStrongBinder((IBinder) callback);
        // Request code 11 must equal the code the receiving side dispatches on; the same holds for
        // the code in each method below.
        transact(p, 11);
    }

    public final void cancelDownload(String packageName, Bundle slices, AssetModuleCallback callback)
            throws RemoteException {
        Parcel p = newRequest();
        p.writeString(packageName);
        int marker = ProtocolConstants.MARKER;
        p.writeInt(1);
        slices.writeToParcel(p, 0);
        p.writeStrongBinder((IBinder) callback);
        // Unlike startDownload, this request sends no extras bundle.
        transact(p, 5);
    }

    public final void getPackStates(String packageName, Bundle slices, AssetModuleCallback callback)
            throws RemoteException {
        Parcel p = newRequest();
        p.writeString(packageName);
        int marker = ProtocolConstants.MARKER;
        p.writeInt(1);
        slices.writeToParcel(p, 0);
        p.writeStrongBinder((IBinder) callback);
        // This request has the same layout as cancelDownload and differs only in its request code.
        transact(p, 10);
    }

    public final void extractPack(String packageName, Bundle slices, Bundle extras,
            AssetModuleCallback callback) throws RemoteException {
        Parcel p = newRequest();
        p.writeString(packageName);
        int marker = ProtocolConstants.MARKER;
        p.writeInt(1);
        slices.writeToParcel(p, 0);
        p.writeInt(1);
        extras.writeToParcel(p, 0);
        p.writeStrongBinder((IBinder) callback);
        transact(p, 6);
    }

    public final void notifyChunkTransferred(String packageName, Bundle slices, Bundle extras,
            AssetModuleCallback callback) throws RemoteException {
        Parcel p = newRequest();
        p.writeString(packageName);
        int marker = ProtocolConstants.MARKER;
        p.writeInt(1);
        slices.writeToParcel(p, 0);
        p.writeInt(1);
        extras.writeToParcel(p, 0);
        p.writeStrongBinder((IBinder) callback);
        transact(p, 7);
    }

    public final void notifyModuleCompleted(
      String packageName,
      Bundle slices,
      Bundle extras,
      AssetModuleCallback callback) throws RemoteException {
        Parcel p = newRequest();
        p.writeString(packageName);
        int marker = ProtocolConstants.MARKER;
        p.writeInt(1);
        slices.writeToParcel(p, 0);
        p.writeInt(1);
        extras.writeToParcel(p, 0);
        p.writeStrongBinder((IBinder) callback);
        transact(p, 9);
    }

    public final void notifySessionFailed(String packageName, Bundle slices, Bundle extras,
            AssetModuleCallback callback) throws RemoteException {
        Parcel p = newRequest();
        p.writeString(packageName);
        int marker = ProtocolConstants.MARKER;
        p.writeInt(1);
        slices.writeToParcel(p, 0);
        p.writeInt(1);
        extras.writeToParcel(p, 0);
        p.writeStrongBinder((IBinder) callback);
        transact(p, 13);
    }

    public final void getSessionStates(
      String packageName,
      ArrayList<Bundle> slices,
      Bundle extras,
      AssetModuleCallback callback)
          throws RemoteException {
        Parcel p = newRequest();
        p.writeString(packageName);
        // writeTypedList writes the list size and then each bundle with its own presence marker,
        // so no separate marker comes before the list; a null list is written as size -1.
        p.writeTypedList(slices);
        int marker = ProtocolConstants.MARKER;
        p.writeInt(1);
        extras.writeToParcel(p, 0);
        p.writeStrongBinder((IBinder) callback);
        transact(p, 2);
    }

    public final void keepAlive(String packageName, ArrayList<Bundle> slices, Bundle extras,
      AssetModuleCallback callback)
          throws RemoteException {
        Parcel p = newRequest();
        p.writeString(packageName);
        p.writeTypedList(slices);
        int marker = ProtocolConstants.MARKER;
        p.writeInt(1);
        extras.writeToParcel(p, 0);
        p.writeStrongBinder((IBinder) callback);
        // This request has the same layout as getSessionStates and differs only in its request
        // code.
        transact(p, 14);
    }
}
