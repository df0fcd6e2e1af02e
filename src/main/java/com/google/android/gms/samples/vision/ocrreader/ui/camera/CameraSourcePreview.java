/*
 * Starting needs both a start request with a source and a created surface; the flags
 * startRequested and surfaceAvailable let whichever comes last call cameraSource.start. After a
 * start the overlay gets the preview size and is cleared. The SurfaceView is the only child and is
 * laid out over the whole view.
 */
package com.google.android.gms.samples.vision.ocrreader.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows a CameraSource's preview. The camera starts once the preview surface exists, and the
 * overlay learns the picture size so its graphics line up with the preview.
 */
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView surfaceView;
    /**
     * Set by start and cleared after a successful start, so a surface created again later does not
     * reopen the camera by itself.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    // Handles the case where start was called before the surface existed.
                    startIfReady();
                } catch (IOException e) {
                    // Only printed, because surfaceCreated cannot throw the checked IOException.
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.overlay = overlay;
        // With a null source, the old one is stopped first while the field still refers to it.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (this.cameraSource != null) {
            startRequested = true;
            // Starts at once when the surface already exists; otherwise surfaceCreated does it.
            startIfReady();
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                // Read after start, so it is the size the camera chose rather than only the
                // requested one.
                Size size = cameraSource.getPreviewSize();
                overlay.setCameraInfo(size.getWidth(), size.getHeight());
                overlay.clear();
            }
            // Cleared only after start succeeds; on an IOException the request stays, and the next
            // surfaceCreated tries again.
            startRequested = false;
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            // Set to null so that stop and release do nothing afterwards.
            cameraSource = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The surface fills the whole view.
        surfaceView.layout(0, 0, right - left, bottom - top);
    }
}
