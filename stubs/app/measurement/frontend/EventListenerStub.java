// Stand-in for an AppMeasurement SDK internal (play-services-measurement-sdk-api, not served): the
// receiving side of the event handler the measurement service calls (IEventHandlerProxy.Stub):
// call 1 hands an event on, call 2 answers the handler's id.
package app.measurement.frontend;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract class EventListenerStub extends Binder implements IInterface {
    private static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IEventHandlerProxy";

    EventListenerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public abstract void dispatchEvent(String origin, String name, Bundle params, long timestamp);

    public abstract int zzd();

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1: {
                String origin = data.readString();
                String name = data.readString();
                Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                dispatchEvent(origin, name, params, data.readLong());
                reply.writeNoException();
                return true;
            }
            case 2:
                reply.writeNoException();
                reply.writeInt(zzd());
                return true;
            default:
                return false;
        }
    }
}
