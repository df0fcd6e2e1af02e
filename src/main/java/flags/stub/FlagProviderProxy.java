/*
 * Client side of the flag provider binder interface: subclasses start each call with newParcel,
 * which stamps the interface token, write their arguments, and pass the parcel with a transaction
 * code to transactAndRead. That method sends the call synchronously and rethrows any exception the
 * remote side recorded.
 */
package flags.stub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FlagProviderProxy implements IInterface {
    private final String descriptor;
    private final IBinder remote;

    protected FlagProviderProxy(IBinder remote) {
        this.remote = remote;
        this.descriptor = "com.google.android.gms.flags.IFlagProvider";
    }

    protected final Parcel newParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * The request parcel is always recycled, whatever the outcome; the reply is returned to the
     * caller, who must recycle it after reading.
     */
    protected final Parcel transactAndRead(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // On a RuntimeException, including one rethrown by readException, the reply is
            // recycled here because the caller never receives it.
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
