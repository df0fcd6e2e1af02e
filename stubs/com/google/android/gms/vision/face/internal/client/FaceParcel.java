// Stand-in for a Mobile Vision face internal (play-services-vision-face, not served):
// com.google.android.gms.vision.face.internal.client.FaceParcel, one detected face as the face
// detector sends it; read by the app's copy of its creator (app.face.parcel.FaceParcelCreator).
package com.google.android.gms.vision.face.internal.client;

public final class FaceParcel {
    public final int versionCode;
    public final int id;
    public final float centerX;
    public final float centerY;
    public final float width;
    public final float height;
    public final float eulerY;
    public final float eulerZ;
    public final float eulerX;
    public final LandmarkParcel[] landmarks;
    public final float leftEyeOpenProbability;
    public final float rightEyeOpenProbability;
    public final float isSmilingProbability;
    public final zza[] contours;
    public final float confidenceScore;

    public FaceParcel(int versionCode, int id, float centerX, float centerY, float width, float height,
            float eulerY, float eulerZ, float eulerX, LandmarkParcel[] landmarks, float leftEyeOpenProbability,
            float rightEyeOpenProbability, float isSmilingProbability, zza[] contours, float confidenceScore) {
        this.versionCode = versionCode;
        this.id = id;
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.eulerY = eulerY;
        this.eulerZ = eulerZ;
        this.eulerX = eulerX;
        this.landmarks = landmarks;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.isSmilingProbability = isSmilingProbability;
        this.contours = contours;
        this.confidenceScore = confidenceScore;
    }
}
