/*
 * Size, format, status, timestamp and rotation of one image. The copy constructor duplicates all
 * six fields.
 */
package app.imaging;

public final class ImageHeader {
    /**
     * Stays -1 unless ImageBuilder.setImageData sets it to NV21.
     */
    int status = -1;

    int width;
    int height;

    int format;

    long timestamp;

    int rotation;

    public ImageHeader() {

    }

    public final void normalizeRotation() {
        // Any odd rotation, negative ones included, swaps the sides. For example, 640x480 with
        // rotation 1 becomes 480x640, while rotation 2 keeps the size. Both cases end with
        // rotation set to 0.
        if (rotation % 2 != 0) {
            int temp = width;
            width = height;
            height = temp;
        }

        rotation = 0;
    }

    public ImageHeader(ImageHeader header) {
        width = header.width;
        height = header.height;
        format = header.format;
        timestamp = header.timestamp;
        rotation = header.rotation;
        status = header.status;
    }

    public final int getStatus() {
        return status;
    }

    public final int getHeight() {
        return height;
    }

    public final int getFormat() {
        return format;
    }

    public final int getRotation() {
        return rotation;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final int getWidth() {
        return width;
    }
}
