/*
 * Holds package-private fields that CameraSource's constructor copies once in build, so later
 * setter calls change only the builder and not a source already built. The flash and focus modes
 * stay null unless set, and start then leaves the camera's own modes.
 */
package com.google.android.gms.samples.vision.ocrreader.ui.camera;

import android.content.Context;

import com.google.android.gms.vision.Detector;

/** Sets up a CameraSource: which camera, preview size and rate, flash and focus modes. */
public final class CameraSourceBuilder {
    final Context context;
    final Detector<?> detector;
    int facing = CameraSource.CAMERA_FACING_BACK;
    int width = 1024;
    int height = 768;
    float fps = 2.0f;
    String flashMode;
    String focusMode;

    public CameraSourceBuilder(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    public void useBackCamera() {
        facing = CameraSource.CAMERA_FACING_BACK;
    }

    /** A picture big enough to read text from: 1024 x 768, or the nearest the camera has. */
    public void useDefaultPreviewSize() {
        width = 1024;
        height = 768;
    }

    /** Two pictures a second go to the detector. */
    public void useDefaultFps() {
        fps = 2.0f;
    }

    public void setFlashMode(String mode) {
        flashMode = mode;
    }

    public void setFocusMode(String mode) {
        focusMode = mode;
    }

    public CameraSource build() {
        return new CameraSource(this);
    }
}
