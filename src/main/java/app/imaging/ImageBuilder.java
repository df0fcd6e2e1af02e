/*
 * Builds an ImageData from either a Bitmap or a raw buffer with its size, plus optional format,
 * rotation and timestamp. All setters write into one shared ImageData and its header.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

public final class ImageBuilder {
    /**
     * Each builder has one ImageData. build returns this same object every time, so setter calls
     * made after build still change it.
     */
    private final ImageData data = new ImageData();

    public final ImageData build() {
        // At least one of setBitmap or setImageData must run before build; otherwise build throws
        // IllegalStateException.
        if (data.buffer == null && data.bitmap == null) {
            data.getClass();

            throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
        }

        return data;
    }

    public final void setBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        data.bitmap = bitmap;
        ImageHeader header = data.getHeader();

        header.width = width;
        header.height = height;
    }

    public final void setImageData(ByteBuffer buffer, int width, int height) {
        if (buffer == null)
            throw new IllegalArgumentException("Null image data supplied.");

        // For example, 640x480 needs a capacity of at least 307200 bytes. The check uses capacity,
        // not the remaining bytes.
        if (buffer.capacity() < width * height)
            throw new IllegalArgumentException("Invalid image data size.");

        data.buffer = buffer;
        ImageHeader header = data.getHeader();

        header.width = width;
        header.height = height;
        // status is set to ImageFormat.NV21 only for raw buffers; setBitmap leaves it at -1.
        header.status = ImageFormat.NV21;
    }

    public final void setFormat(int format) {
        data.getHeader().format = format;
    }

    public final void setRotation(int rotation) {
        data.getHeader().rotation = rotation;
    }

    public final void setTimestamp(long timestamp) {
        data.getHeader().timestamp = timestamp;
    }
}
