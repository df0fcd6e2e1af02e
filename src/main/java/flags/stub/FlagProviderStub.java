/*
 * Server side of the flag provider binder interface: onTransact checks the interface token, then
 * dispatches codes 1 to 5 to init or to the boolean, int, long and string flag getters on this
 * object. Each case reads its arguments in the order the client wrote them, calls the method, then
 * writes a no-exception marker followed by the result into the reply.
 */
package flags.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.flags.IFlagProvider;
import com.google.android.gms.flags.impl.FlagProviderImpl;

public abstract class FlagProviderStub extends Binder implements IInterface {
    protected FlagProviderStub() {
        // Registering the descriptor lets a local caller's queryLocalInterface return this object
        // directly instead of a proxy.
        attachInterface(this, "com.google.android.gms.flags.IFlagProvider");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean handled;
        // codes above the user range go to the system handler
        if (i > 16777215) {
            // Codes above the user range that the system handler rejects still reach the switch
            // and return false through the default case.
            handled = super.onTransact(i, parcel, parcel2, i2);
        } else {
            // A request whose interface token differs from this descriptor fails here with
            // SecurityException before any argument is read.
            parcel.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        // This object must also be a FlagProviderImpl, or every user-range call fails here with
        // ClassCastException.
        IFlagProvider flagProviderStub = (FlagProviderImpl) this;
        switch (i) {
            case 1:
                flagProviderStub.init(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            case 2:
                String readString = parcel.readString();
                // Any non-zero int is read as true, so 1 and -1 both give a true default.
                boolean z = parcel.readInt() != 0;
                // The trailing int is the third argument of every getter call in cases 2 to 5.
                boolean booleanFlagValue = flagProviderStub.getBooleanFlagValue(readString, z, parcel.readInt());
                parcel2.writeNoException();
                // Booleans travel as ints in the reply: 1 for true, 0 for false.
                parcel2.writeInt(booleanFlagValue ? 1 : 0);
                return true;
            case 3:
                int intFlagValue = flagProviderStub.getIntFlagValue(parcel.readString(), parcel.readInt(), parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeInt(intFlagValue);
                return true;
            case 4:
                long longFlagValue = flagProviderStub.getLongFlagValue(parcel.readString(), parcel.readLong(), parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeLong(longFlagValue);
                return true;
            case 5:
                String stringFlagValue = flagProviderStub.getStringFlagValue(parcel.readString(), parcel.readString(), parcel.readInt());
                parcel2.writeNoException();
                parcel2.writeString(stringFlagValue);
                return true;
            default:
                // Returning false for unknown codes tells the Binder runtime the call was not
                // handled.
                return false;
        }
    }
}
