// Stand-in for a Mobile Vision face internal (play-services-vision-face, not served):
// com.google.android.gms.vision.face.internal.client.LandmarkParcel, one face landmark as the face
// detector sends it; read by the app's copy of its creator (app.face.parcel.FaceParcelCreator).
package com.google.android.gms.vision.face.internal.client;

import android.os.Parcelable;

import app.face.parcel.FaceParcelCreator;

public final class LandmarkParcel {
    public static final Parcelable.Creator<LandmarkParcel> CREATOR = new FaceParcelCreator(3);

    public final int versionCode;
    public final float x;
    public final float y;
    public final int type;

    public LandmarkParcel(int versionCode, float x, float y, int type) {
        this.versionCode = versionCode;
        this.x = x;
        this.y = y;
        this.type = type;
    }
}
