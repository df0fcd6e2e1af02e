/*
 * Holds the graphics to draw over the camera preview and draws them all in onDraw. add, remove,
 * clear and setCameraInfo may be called from any thread: each changes state under lock and then
 * calls postInvalidate, which queues a redraw on the UI thread. Under the same lock, onDraw
 * recomputes widthScale and heightScale from the view size and the picture size before any graphic
 * draws, so every graphic reads the scale of the current draw.
 */
package com.google.android.gms.samples.vision.ocrreader.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the graphics found in the camera picture over the preview. The picture's size (set by
 * setCameraInfo) and this view's size give the scale from picture to view coordinates.
 */
public class GraphicOverlay extends View {

    /**
     * Guards graphics and the picture size. onDraw iterates the list under this lock, so a change
     * from another thread can't land mid-iteration.
     */
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private int pictureWidth;
    private int pictureHeight;
    /**
     * Stays 1 until a draw has run with a picture size set. Graphic reads it without taking the
     * lock.
     */
    float widthScale = 1.0f;
    float heightScale = 1.0f;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(Graphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /** The first graphic that holds the point (view coordinates), or null. */
    public Graphic getGraphicAt(float x, float y) {
        synchronized (lock) {
            // Graphics are tested in the order they were added, so where two overlap the earlier
            // one wins.
            for (Graphic graphic : graphics) {
                if (graphic.contains(x, y)) {
                    return graphic;
                }
            }
        }
        return null;
    }

    /** Size of the camera pictures the graphics' coordinates refer to. */
    public void setCameraInfo(int width, int height) {
        synchronized (lock) {
            pictureWidth = width;
            pictureHeight = height;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Until setCameraInfo gives a size above zero, the previous scales stay, which also
            // avoids a division by zero.
            if (pictureWidth > 0 && pictureHeight > 0) {
                widthScale = (float) getWidth() / pictureWidth;
                heightScale = (float) getHeight() / pictureHeight;
            }
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
