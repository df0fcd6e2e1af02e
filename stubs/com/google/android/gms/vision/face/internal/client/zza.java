// Stand-in for a Mobile Vision face internal (play-services-vision-face, not served):
// com.google.android.gms.vision.face.internal.client.zza, one face contour (its points and type);
// read by the app's copy of its creator (app.face.parcel.FaceParcelCreator).
package com.google.android.gms.vision.face.internal.client;

import android.graphics.PointF;
import android.os.Parcelable;

import app.face.parcel.FaceParcelCreator;

public final class zza {
    public static final Parcelable.Creator<zza> CREATOR = new FaceParcelCreator(0);

    public final PointF[] points;
    public final int type;

    public zza(PointF[] points, int type) {
        this.points = points;
        this.type = type;
    }
}
