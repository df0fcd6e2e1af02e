// Stand-in for Google Play services flags (play-services-flags, not served):
// com.google.android.gms.flags.impl.FlagProviderImpl, the flag provider behind the binder (it
// extends the app's copy of IFlagProvider.Stub). init hands it a Context; each flag is then read
// from the shared preferences "google_sdk_flags", and is its default before init or when unset.
package com.google.android.gms.flags.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.flags.IFlagProvider;

import flags.stub.FlagProviderStub;

public class FlagProviderImpl extends FlagProviderStub implements IFlagProvider {
    private SharedPreferences prefs;

    @Override
    public void init(IObjectWrapper context) {
        Context c = ObjectWrapper.unwrap(context);
        prefs = c.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
    }

    @Override
    public boolean getBooleanFlagValue(String name, boolean defaultValue, int source) {
        return prefs == null ? defaultValue : prefs.getBoolean(name, defaultValue);
    }

    @Override
    public int getIntFlagValue(String name, int defaultValue, int source) {
        return prefs == null ? defaultValue : prefs.getInt(name, defaultValue);
    }

    @Override
    public long getLongFlagValue(String name, long defaultValue, int source) {
        return prefs == null ? defaultValue : prefs.getLong(name, defaultValue);
    }

    @Override
    public String getStringFlagValue(String name, String defaultValue, int source) {
        return prefs == null ? defaultValue : prefs.getString(name, defaultValue);
    }
}
