package oblanex.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A base class for binder stubs that check the interface token before dispatching requests.
 */
public abstract class AbstractBinderStub extends Binder implements IInterface {
  protected AbstractBinderStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  /** Handles a binder request with the given code. */
  protected abstract boolean dispatch(int request, Parcel data) throws RemoteException;

  @Override
  public final boolean onTransact(int request, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above LAST_CALL_TRANSACTION are system transactions. They go to Binder first and carry
    // no interface token.
    if (request > IBinder.LAST_CALL_TRANSACTION) {
      return super.onTransact(request, data, reply, flags) || dispatch(request, data);
    }

    // Throws SecurityException when the caller's token differs from this stub's descriptor.
    data.enforceInterface(getInterfaceDescriptor());
    return dispatch(request, data);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }
}
