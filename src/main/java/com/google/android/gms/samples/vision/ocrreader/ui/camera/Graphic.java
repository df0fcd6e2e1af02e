/*
 * Base for shapes drawn over the camera preview. Subclasses keep picture coordinates and convert
 * them with translateX and translateY, which read the overlay's scale as its last onDraw left it.
 */
package com.google.android.gms.samples.vision.ocrreader.ui.camera;

import android.graphics.Canvas;

/** Something drawn on a GraphicOverlay, placed in camera-picture coordinates. */
public abstract class Graphic {
    private final GraphicOverlay overlay;

    public Graphic(GraphicOverlay overlay) {
        this.overlay = overlay;
    }

    public abstract void draw(Canvas canvas);

    /** Whether the point (overlay coordinates) lies on this graphic. */
    public abstract boolean contains(float x, float y);

    /** A picture x coordinate in overlay coordinates. */
    public float translateX(float x) {
        // Only a scale is applied, with no offset: a 640-wide picture on a 1280-wide view gives a
        // scale of 2, so x 100 becomes 200.
        return x * overlay.widthScale;
    }

    /** A picture y coordinate in overlay coordinates. */
    public float translateY(float y) {
        return y * overlay.heightScale;
    }

    /** Redraws the overlay after this graphic changed. */
    public void updateTransform() {
        overlay.postInvalidate();
    }
}
