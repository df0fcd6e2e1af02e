package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Keeps the loaded background bitmap and hands out centred crops of it.
 */
public final class CenterCropBitmapCache implements BitmapSource {
    int currentIndex = -1;
    Context context;
    private FileBitmapSource source;

    public CenterCropBitmapCache(Context context) {
        this.context = context;

    }

    /**
     * Returns a region of the requested size from the middle of the current
     * bitmap, shrunk to fit when the bitmap is smaller, or null if nothing fits.
     */
    public final Bitmap cropCenter(int targetWidth, int targetHeight) {
        // Built with index -1 here, so the first crop never takes its image from currentIndex.
        if (source == null) {
            source = new FileBitmapSource(context, -1);
        }
        Bitmap bitmap = loadBitmap(currentIndex);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // E.g. a 1080x1920 bitmap and a 720x1280 target give cropX 180, cropY 320.
        int cropX = (width - targetWidth) / 2;
        int cropY = (height - targetHeight) / 2;

        // Oversized targets: width 500 with target 720 gives cropX -110, clamped to 0, and the
        // width trimmed to 500.
        if (cropX < 0) cropX = 0;
        if (cropY < 0) cropY = 0;
        if (cropX + targetWidth > width) targetWidth = width - cropX;
        if (cropY + targetHeight > height) targetHeight =
                height - cropY;
        if (targetHeight > 0 && targetWidth > 0) {
            return Bitmap.createBitmap(bitmap, cropX, cropY,
                    targetWidth, targetHeight);
        } else {
            return null;
        }
    }


    /**
     * Only the first call creates the source; later index values change currentIndex but return
     * the same bitmap.
     */
    public final Bitmap loadBitmap(int index) {
        if (source == null) {
            source = new FileBitmapSource(context, index);
        }
        currentIndex = index;
        return source.bitmap;
    }


}
