// Stand-in for an AppMeasurement SDK internal (play-services-measurement-sdk-api, not served):
// com.google.android.gms.internal.measurement.zzcl, the measurement service's initialisation
// parameters, written as a safe parcel.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzcl implements Parcelable {
    public final long sdkVersion;
    public final long moduleVersion;
    public final boolean remoteOlder;
    public final String logTag;
    public final String appId;
    public final String appInstanceId;
    public final Bundle params;
    public final String googleAppId;

    public zzcl(long sdkVersion, long moduleVersion, boolean remoteOlder, String logTag, String appId,
            String appInstanceId, Bundle params, String googleAppId) {
        this.sdkVersion = sdkVersion;
        this.moduleVersion = moduleVersion;
        this.remoteOlder = remoteOlder;
        this.logTag = logTag;
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.params = params;
        this.googleAppId = googleAppId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 1, sdkVersion);
        SafeParcelWriter.writeLong(dest, 2, moduleVersion);
        SafeParcelWriter.writeBoolean(dest, 3, remoteOlder);
        SafeParcelWriter.writeString(dest, 4, logTag, false);
        SafeParcelWriter.writeString(dest, 5, appId, false);
        SafeParcelWriter.writeString(dest, 6, appInstanceId, false);
        SafeParcelWriter.writeBundle(dest, 7, params, false);
        SafeParcelWriter.writeString(dest, 8, googleAppId, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
