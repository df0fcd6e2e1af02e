/*
 * Gives the app manager and the usage graph a small set of helpers, most of which hand straight
 * over to DictionaryUtils so theme, toast, dialog and package lookups live in one place.
 * showSimpleDialog first wraps a PermissionCallback in a click listener, since DictionaryUtils
 * only knows a few listener types. The two counting methods run one count query over a time window
 * on the history or the favourites table, and turn any failure into 0 so the graph can still draw.
 */
package com.solrivo.android.main.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;

import database.WordDatabase;

/**
 * Helpers of the app manager and the usage graph. Where DictionaryUtils already does the work,
 * these forward to it.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static void applyTheme(Activity activity) {
        DictionaryUtils.applyTheme(activity);
    }

    public static void applyOrientation(Activity activity) {
        DictionaryUtils.applyOrientation(activity);
    }

    public static boolean isNotDarkTheme(Context context) {
        return DictionaryUtils.isNotDarkTheme(context);
    }

    /** Light themes draw dark text on white. */
    public static boolean isWhiteTheme(Context context) {
        // Same result as isNotDarkTheme: every theme index except the black and the telegram one
        // counts as light.
        return DictionaryUtils.isNotDarkTheme(context);
    }

    public static void tintMenuIcons(Context context, Menu menu) {
        DictionaryUtils.tintMenuIcons(context, menu);
    }

    public static void showToast(Context context, int duration, String text) {
        DictionaryUtils.showToast(context, duration, text);
    }

    public static PopupMenu createPopupWindow(View anchor, Context context) {
        return DictionaryUtils.createPopupWindow(anchor, context);
    }

    public static void showSimpleDialog(Activity activity, String title, String message, String positive,
                                        String negative, Object listener) {
        // DictionaryUtils.onDialogButton does not know PermissionCallback, so it is wrapped in an
        // OnClickListener first; every other listener type passes through unchanged.
        if (listener instanceof callbacks.PermissionCallback) {
            // Yes opens the settings screen; the other button cancels.
            final callbacks.PermissionCallback callback = (callbacks.PermissionCallback) listener;
            // onDialogButton calls onClick with BUTTON_POSITIVE or BUTTON_NEGATIVE, which is how
            // this lambda tells settings apart from cancel.
            listener = (DialogInterface.OnClickListener) (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) callback.openSettings();
                else callback.onCancelled();
            };
        }
        DictionaryUtils.showSimpleDialog(activity, title, message, positive, negative, listener);
    }

    public static AlertDialog.Builder createDialogBuilder(Activity activity) {
        // A plain builder with the activity's own theme; no title or buttons are set.
        return new AlertDialog.Builder(activity);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return DictionaryUtils.isPackageInstalled(context, packageName);
    }

    public static String getApkPath(PackageManager pm, String packageName) {
        return DictionaryUtils.getApkPath(pm, packageName);
    }

    /** Opens the system settings screen of the given app. */
    public static void openAppSettings(Context context, String packageName) {
        // FLAG_ACTIVITY_NEW_TASK lets the call work from a non-Activity context such as a service.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Folder that APK backups are written to. */
    public static String getBackupDirectory(Context context) {
        // The "APK Backup" folder sits under getDataDir and is created on every call; a failed
        // mkdirs is not reported.
        File dir = new File(AppConstants.getDataDir(context), "APK Backup");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static WordDatabase getDatabase(Context context) {
        // Same instance that DictionaryUtils.openDatabase returns to the rest of the app.
        return DictionaryUtils.openDatabase(context);
    }

    /** History words looked up in [start, end) (ms). */
    public static int countHistory(WordDatabase db, long start, long end) {
        return countBetween(db, "wn_history_new", start, end);
    }

    /** Favorites added in [start, end) (ms). */
    public static int countFavorites(WordDatabase db, long start, long end) {
        return countBetween(db, "wn_lwp_new", start, end);
    }

    /**
     * A null database gives 0, so the graph shows an empty bar instead of failing.
     */
    private static int countBetween(WordDatabase db, String table, long start, long end) {
        if (db == null) {
            return 0;
        }
        // The bounds are bound as strings, so each is cast to an integer to compare ins_time as
        // numbers; start counts and end does not, so back-to-back windows such as [midnight, next
        // midnight) never count one row twice.
        try (Cursor c = db.getDatabase().rawQuery("select count(*) from " + table + " where ins_time >= cast(? as integer) and ins_time < cast(? as integer)",
                new String[]{String.valueOf(start), String.valueOf(end)})) {
            // A count query always returns one row; the guard only covers an empty cursor.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (Exception e) {
            // Any SQL failure, such as a missing table, is logged and reported as 0.
            e.printStackTrace();
            return 0;
        }
    }
}
