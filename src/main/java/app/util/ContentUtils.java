/*
 * Static helpers for content handling: formatting epoch-millisecond times, classifying and
 * querying MediaStore content URIs, running a Callable with StrictMode relaxed on the current
 * thread, and loading drawables through a chain of fallbacks. Only the drawable loader keeps
 * state, a volatile switch that turns AppCompat lookups off for the whole process once its classes
 * prove missing.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

public abstract class ContentUtils {
    /**
     * Volatile so a switch made on one thread is seen by later calls on other threads.
     */
    private static volatile boolean appCompatDrawablesEnabled = true;

    public static String formatDate(long date, String pattern) {
        // A new formatter per call, using the default locale and time zone, so calls share no
        // formatter state.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date(date));
    }

    public static boolean isImageUri(Uri uri) {
        return isMediaUri(uri) && !uri.getPathSegments().contains("video");
    }

    public static boolean isVideoUri(Uri uri) {
        return isMediaUri(uri) && uri.getPathSegments().contains("video");
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null
            && "content".equals(uri.getScheme())
            && "media".equals(uri.getAuthority());
    }

    public static String queryDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] PROJECTION = { MediaStore.MediaColumns.DATA };
        Cursor cursor = null;
        int columnIndex;
        try {
            // Only the first row's DATA column is read; a null cursor, an empty result or any
            // exception, a missing column included, gives null, and the finally block closes the
            // cursor on every path.
            cursor = context.getContentResolver().query(uri, PROJECTION, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                return cursor.getString(columnIndex);
            }

            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static Object runWithLaxStrictMode(Callable callable) throws Exception {
        // The caller's policy is saved first and restored in finally, so it returns even when the
        // callable throws, and that exception still propagates.
        StrictMode.ThreadPolicy tmpPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            return callable.call();
        } finally {
            StrictMode.setThreadPolicy(tmpPolicy);
        }
    }

    public static Drawable getDrawable(Context context, int id, Resources.Theme theme) {
        // One context serves both for the package check and for loading.
        return loadDrawable(context, context, id, theme);
    }

    public static Drawable getDrawable(Context checkContext, Context getContext, int id) {
        // Passes a null theme, so the last fallback uses getContext's own theme.
        return loadDrawable(checkContext, getContext, id, null);
    }

    private static Drawable loadDrawable(Context checkContext, Context getContext, int id, Resources.Theme theme) {
        try {
            // When AppCompat is disabled this block is skipped for the ResourcesCompat lookup
            // below; a given theme wraps the context so AppCompat resolves against it.
            if (appCompatDrawablesEnabled) {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(getContext, theme) : getContext, id);
            }
        } catch (NoClassDefFoundError e) {
            // AppCompat is missing, so stop trying it from now on.
            appCompatDrawablesEnabled = false;
        } catch (IllegalStateException ise) {
            // Only fall back when the drawable comes from another package's context.
            if (!checkContext.getPackageName().equals(getContext.getPackageName())) {
                return ContextCompat.getDrawable(getContext, id);
            } else {
                throw ise;
            }
        } catch (Resources.NotFoundException e) {
            // Fall through to the ResourcesCompat lookup below.
        }

        if (theme == null) {
            theme = getContext.getTheme();
        }
        return ResourcesCompat.getDrawable(getContext.getResources(), id, theme);
    }
}
