/*
 * Base for client-side binder proxies. newRequest starts a parcel stamped with the interface
 * descriptor, and transact sends that parcel one-way and then recycles it.
 */
package oblanex.protocol;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A base class for binder proxies corresponding to {@link AbstractBinderStub}.
 */
public abstract class AbstractBinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected final Parcel newRequest() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(descriptor);
      return parcel;
    }

    /**
     * The parcel is recycled in the finally block even when the call throws, so callers must not
     * reuse it afterwards; with FLAG_ONEWAY and a null reply, no result is read back.
     */
    protected final void transact(Parcel data, int request) throws RemoteException {
        try {
          binder.transact(request, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
    }

    protected AbstractBinderProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
