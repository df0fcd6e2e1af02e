/*
 * Lets a ScaleGestureDetector follow a whole pinch and applies the zoom once, when the gesture
 * ends.
 */
package com.google.android.gms.samples.vision.ocrreader;

import android.view.ScaleGestureDetector;

import com.google.android.gms.samples.vision.ocrreader.ui.camera.CameraSource;

/** A pinch zooms the camera in or out. */
final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final OcrCaptureActivity activity;

    ScaleListener(OcrCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Returning false leaves the step unhandled, so the detector keeps measuring from the
        // gesture's start and getScaleFactor at the end covers the whole pinch.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // true accepts the gesture; false would end it before any scaling.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        CameraSource source = OcrCaptureActivity.getCameraSource(activity);
        // With no source, the pinch does nothing.
        if (source != null) {
            source.doZoom(detector.getScaleFactor());
        }
    }
}
