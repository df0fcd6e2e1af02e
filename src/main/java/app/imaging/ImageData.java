/*
 * Holds one image either as a Bitmap or as a raw byte buffer, together with its ImageHeader.
 * getGrayscaleBuffer gives one byte per pixel, made from the bitmap when there is one.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

public final class ImageData {
    private final ImageHeader header = new ImageHeader();

    ByteBuffer buffer = null;
    Bitmap bitmap = null;

    ImageData() {

    }

    /**
     * When a bitmap is set it wins over the stored buffer, and the conversion allocates new arrays
     * on every call.
     */
    public final ByteBuffer getGrayscaleBuffer() {
        if (bitmap != null) {
            if (bitmap == null)
                return null;

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] argb = new int[width * height];

            bitmap.getPixels(argb, 0, width, 0, 0, width, height);

            byte[] buffer = new byte[argb.length];

            for (int i = 0; i < argb.length; i++) {
                // Luma with the 0.299, 0.587 and 0.114 weights, cast to a byte. For example, pure
                // red (255, 0, 0) gives 76.245, stored as 76.
                buffer[i] =
                        (byte)
                            ((0.299f * Color.red(argb[i])) +
                            (0.587f * Color.green(argb[i])) +
                            (0.114f * Color.blue(argb[i])));
            }

            return ByteBuffer.wrap(buffer);
        }

        // Without a bitmap the stored buffer is returned as it is, which is null if setImageData
        // never ran.
        return buffer;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final ImageHeader getHeader() {
        return header;
    }
}
