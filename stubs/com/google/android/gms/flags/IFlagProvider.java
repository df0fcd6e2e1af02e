// Stand-in for Google Play services flags (play-services-flags, not served):
// com.google.android.gms.flags.IFlagProvider, the flag provider's binder interface, with the calls
// that the app's copy of its Stub (flags.stub.FlagProviderStub) dispatches to.
package com.google.android.gms.flags;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IFlagProvider extends IInterface {
    void init(IObjectWrapper context) throws RemoteException;

    boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException;
}
