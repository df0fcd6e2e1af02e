// Stand-in for an AppMeasurement SDK internal (play-services-measurement-sdk-api, not served): the
// client side of the measurement service (IAppMeasurementDynamiteService): each call is a parcel
// that starts with the interface token, sent under its call code.
package app.measurement.frontend;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    private final IBinder remote;

    BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    final Parcel newParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        return parcel;
    }

    /** Sends the call and recycles both parcels. */
    final void send(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
