/*
 * Every method passes its arguments straight through to l_2, so the same preference file and
 * defaults apply; getInt takes the default before the key, as l_2.t does.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/** Named readers of the default preferences; the same reads as {@link l_2}'s t, q and z. */
public final class PrefStore {

    private PrefStore() {
    }

    public static int getInt(Context context, int def, String key) {
        return l_2.t(context, def, key);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return l_2.q(context, key, def);
    }

    public static String getString(Context context, String key, String def) {
        return l_2.z(context, key, def);
    }
}
