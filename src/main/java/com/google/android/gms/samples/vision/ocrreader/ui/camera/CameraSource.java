/*
 * start opens the first camera facing the requested way, picks the supported preview size closest
 * to the request, sets the NV21 format and any supported flash and focus mode, and registers a
 * callback that feeds onPreviewFrame. Each frame that passes the rate check is turned into JPEG
 * and decoded into a Bitmap, then goes through receivePicture, whose busy flag lets one detector
 * call run at a time on the single worker thread. lock guards camera and busy. stop closes the
 * camera but keeps the worker and detector, while release ends both, so it must come last.
 */
package com.google.android.gms.samples.vision.ocrreader.ui.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Size;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera of the OCR screen as a source of pictures for a text detector. Preview frames become
 * pictures (at most fps a second) that go to the detector one at a time, off the UI thread;
 * receivePicture takes a picture from anywhere else the same way, which is how a picture reaches
 * the detector where there is no camera device.
 */
@SuppressWarnings("deprecation")
public final class CameraSource {

    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Detector<?> detector;
    private final int facing;
    private final int requestedWidth;
    private final int requestedHeight;
    private final float fps;
    private final String flashMode;
    private final String focusMode;
    /**
     * A single thread, so detector calls run one after another.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Guards camera and busy, which are reached from several threads.
     */
    private final Object lock = new Object();
    private Camera camera;
    /**
     * Starts as the requested size, is replaced by the size chosen in start and then by each
     * picture's size, so it describes the most recent picture.
     */
    private Size previewSize;
    /**
     * 0 at first, so the rate check never holds back the first frame.
     */
    private long lastFrameAt;
    /**
     * True while a picture is with the detector; it is set and cleared only under lock.
     */
    private boolean busy;

    CameraSource(CameraSourceBuilder builder) {
        detector = builder.detector;
        facing = builder.facing;
        requestedWidth = builder.width;
        requestedHeight = builder.height;
        fps = builder.fps;
        flashMode = builder.flashMode;
        focusMode = builder.focusMode;
        previewSize = new Size(requestedWidth, requestedHeight);
    }

    public int getCameraFacing() {
        return facing;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    /** Opens the camera and shows its preview on holder; its frames go to the detector. */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (lock) {
            // A second start while the camera is open keeps it running and ignores the new holder.
            if (camera != null) {
                return this;
            }
            camera = openCamera();
            Camera.Parameters parameters = camera.getParameters();
            // null when the camera lists no sizes; then the camera's own preview size is kept and
            // previewSize stays as requested.
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                previewSize = new Size(size.width, size.height);
            }
            // Must match the format that onPreviewFrame gives to YuvImage.
            parameters.setPreviewFormat(ImageFormat.NV21);
            // Each mode is set only when the camera lists it as supported, because setParameters
            // rejects unsupported values.
            if (flashMode != null && parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(flashMode)) {
                parameters.setFlashMode(flashMode);
            }
            if (focusMode != null && parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(focusMode)) {
                parameters.setFocusMode(focusMode);
            }
            camera.setParameters(parameters);
            camera.setPreviewCallback((data, cam) -> onPreviewFrame(data));
            // The display has to be set before startPreview for the preview to appear.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
        return this;
    }

    private Camera openCamera() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera with the matching facing is used.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return Camera.open(i);
            }
        }
        // Thrown before anything is assigned, so camera stays null and a later start can try
        // again.
        throw new IOException("No camera facing " + facing);
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Sums the width and height distances: for a 1024 x 768 request, 1280 x 720 scores
                // 256 + 48 = 304 and beats 800 x 600 at 224 + 168 = 392.
                int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
                // Strict less-than keeps the earlier size on a tie.
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private void onPreviewFrame(byte[] data) {
        long now = System.currentTimeMillis();
        // Frames that arrive within 1000 / fps ms of the last accepted one are dropped; at fps 2
        // that leaves one frame every 500 ms.
        if (data == null || now - lastFrameAt < 1000 / fps) {
            return;
        }
        lastFrameAt = now;
        // Read once, so the width and height below come from the same Size.
        Size size = previewSize;
        YuvImage image = new YuvImage(data, ImageFormat.NV21, size.getWidth(), size.getHeight(), null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The whole frame is encoded at JPEG quality 90 and then decoded again, because YuvImage
        // offers its route from NV21 to a Bitmap only through JPEG.
        image.compressToJpeg(new Rect(0, 0, size.getWidth(), size.getHeight()), 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        receivePicture(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    /**
     * Hands a picture to the detector on the worker thread. A picture that comes while the
     * previous one is still being read is dropped.
     */
    public void receivePicture(final Bitmap picture) {
        // A null picture, such as from a failed decode, is ignored and does not set busy.
        if (picture == null) {
            return;
        }
        synchronized (lock) {
            if (busy) {
                return;
            }
            busy = true;
        }
        // Records the picture's own size, so getPreviewSize reports the size of what the detector
        // receives, including pictures that did not come from the camera.
        previewSize = new Size(picture.getWidth(), picture.getHeight());
        worker.execute(() -> {
            try {
                detector.receiveFrame(new Frame.Builder().setBitmap(picture).build());
            } finally {
                synchronized (lock) {
                    busy = false;
                }
            }
        });
    }

    /** Zooms by the pinch's scale factor (above 1 in, below 1 out), when the camera can zoom. */
    public void doZoom(float scale) {
        synchronized (lock) {
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return;
            }
            // Zoom is an index from 0 to getMaxZoom; adding 1 before scaling lets a pinch move off
            // 0: zoom 9 with scale 1.5 gives round(15) - 1 = 14, and zoom 0 with scale 2 gives 1.
            int zoom = Math.round((parameters.getZoom() + 1) * scale) - 1;
            // Kept within 0..getMaxZoom whatever the pinch.
            parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), zoom)));
            camera.setParameters(parameters);
        }
    }

    /** Stops the preview and closes the camera. */
    public void stop() {
        synchronized (lock) {
            if (camera != null) {
                camera.stopPreview();
                // The callback is removed before release, so no frame arrives for a released
                // camera.
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }
    }

    /** Stops and lets the detector go. */
    public void release() {
        stop();
        // shutdown lets a picture already queued finish but accepts no new ones.
        worker.shutdown();
        detector.release();
    }
}
