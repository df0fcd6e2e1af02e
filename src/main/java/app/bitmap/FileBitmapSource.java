/*
 * Decodes the image at AppConstants.getImagePath once, in the constructor, and stores the result
 * in bitmap, which CenterCropBitmapCache reads directly.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * Decodes the bitmap from the stored image path, falling back to
 * DictionaryUtils.getWallpaperBitmap when that fails.
 */
public final class FileBitmapSource implements BitmapSource {
    Bitmap bitmap;

    public FileBitmapSource(Context context, int index) {
        final String path = AppConstants.getImagePath(context);
        byte[] keyBytes;
        keyBytes = DictionaryUtils.KEY_BYTES;
        Bitmap internal = null;
        try {
            internal = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.bitmap = internal;

        // BitmapFactory.decodeFile returns null for a missing or undecodable file, which leads to
        // the fallback; index is used only here.
        if (internal == null) {
            this.bitmap = DictionaryUtils.getWallpaperBitmap(context, index);
        }
    }
}
