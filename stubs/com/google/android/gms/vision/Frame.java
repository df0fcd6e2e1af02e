// Stand-in for the Mobile Vision API (com.google.android.gms:play-services-vision, not served):
// com.google.android.gms.vision.Frame, an image for a Detector: a Bitmap, or camera preview data
// (NV21 or another YUV format whose first width*height bytes are the luminance plane).
package com.google.android.gms.vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Frame {
    public static final int ROTATION_0 = 0, ROTATION_90 = 1, ROTATION_180 = 2, ROTATION_270 = 3;

    private final Metadata metadata = new Metadata();
    private Bitmap bitmap;
    private ByteBuffer imageData;

    private Frame() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The luminance plane, one byte a pixel, row by row; for a Bitmap frame it is computed. */
    public ByteBuffer getGrayscaleImageData() {
        if (bitmap == null) return imageData;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] gray = new byte[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            gray[i] = (byte) ((((p >> 16) & 255) * 299 + ((p >> 8) & 255) * 587 + (p & 255) * 114) / 1000);
        }
        return ByteBuffer.wrap(gray);
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        int width, height, id, rotation, format = -1;
        long timestampMillis;

        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getId() { return id; }
        public int getRotation() { return rotation; }
        public int getFormat() { return format; }
        public long getTimestampMillis() { return timestampMillis; }
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            frame.imageData = null;
            frame.metadata.width = bitmap.getWidth();
            frame.metadata.height = bitmap.getHeight();
            return this;
        }

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            // The buffer's size and the format go unchecked here, while the library throws
            // IllegalArgumentException for a buffer smaller than width*height or a format other
            // than NV16, NV21 or YV12.
            frame.imageData = data;
            frame.bitmap = null;
            frame.metadata.width = width;
            frame.metadata.height = height;
            frame.metadata.format = format;
            return this;
        }

        public Builder setId(int id) {
            frame.metadata.id = id;
            return this;
        }

        public Builder setTimestampMillis(long millis) {
            frame.metadata.timestampMillis = millis;
            return this;
        }

        public Builder setRotation(int rotation) {
            frame.metadata.rotation = rotation;
            return this;
        }

        public Frame build() {
            if (frame.bitmap == null && frame.imageData == null) throw new IllegalStateException("Missing image data");
            return frame;
        }
    }
}
