/*
 * Turns confirmed single taps into a call to OcrCaptureActivity.handleTap with screen coordinates.
 */
package com.google.android.gms.samples.vision.ocrreader;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A tap on a text block of the camera picture returns its text. */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final OcrCaptureActivity activity;

    GestureListener(OcrCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Raw coordinates are relative to the screen, not this view; when handleTap returns false,
        // the superclass result, false, is returned.
        return OcrCaptureActivity.handleTap(activity, e.getRawX(), e.getRawY()) || super.onSingleTapConfirmed(e);
    }
}
