// Stand-in for a Mobile Vision face internal (play-services-vision-face, not served):
// com.google.android.gms.vision.face.internal.client.zzf, the face detector's settings; read by the
// app's copy of its creator (app.face.parcel.FaceParcelCreator).
package com.google.android.gms.vision.face.internal.client;

public final class zzf {
    public final int mode;
    public final int landmarkType;
    public final int classificationType;
    public final boolean prominentFaceOnly;
    public final boolean trackingEnabled;
    public final float proportionalMinFaceSize;

    public zzf(int mode, int landmarkType, int classificationType, boolean prominentFaceOnly,
            boolean trackingEnabled, float proportionalMinFaceSize) {
        this.mode = mode;
        this.landmarkType = landmarkType;
        this.classificationType = classificationType;
        this.prominentFaceOnly = prominentFaceOnly;
        this.trackingEnabled = trackingEnabled;
        this.proportionalMinFaceSize = proportionalMinFaceSize;
    }
}
