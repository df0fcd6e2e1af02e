/*
 * Holds the file locations and font-scale tables shared by the dictionary, the wallpaper and the
 * settings. Several members forward to AppConstants so that each value is kept in one place. The
 * three scale tables are read by the same size step, 0 to 12, where step 6 gives a scale of 1.0 in
 * each.
 */
package com.solrivo.android.main.utility;

import android.content.Context;

import com.solrivo.android.main.DictionaryApplication;

import java.io.File;

/** Locations and display scales used by the dictionary, the wallpaper and the settings. */
public final class Constants {

    private Constants() {
    }

    /** Main text scale of the 13 size steps ("b50", default 6 = 1.0). */
    public static final float[] textScales = {0.7f, 0.75f, 0.8f, 0.85f, 0.9f, 0.95f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f};

    /** Scale of secondary texts (lists' dates, drawer, settings): changes half as fast. */
    public static final float[] secondaryTextScales = {0.85f, 0.875f, 0.9f, 0.925f, 0.95f, 0.975f, 1.0f, 1.05f, 1.1f, 1.15f, 1.2f, 1.25f, 1.3f};

    /** Scale of the upper and bottom texts: changes a quarter as fast. */
    public static final float[] upperBottomTextScales = {0.925f, 0.9375f, 0.95f, 0.9625f, 0.975f, 0.9875f, 1.0f, 1.025f, 1.05f, 1.075f, 1.1f, 1.125f, 1.15f};

    /**
     * Alias of AppConstants.FEEDBACK_EMAIL, so both classes always give the same address.
     */
    public static final String feedbackEmail = AppConstants.FEEDBACK_EMAIL;

    /** The wallpaper's own word list when it has no other source: the GRE list. */
    public static final String[][] builtInWords = AppConstants.greWords;

    /** The dictionary database file. */
    public static String getDatabasePath() {
        // Uses the application singleton instead of a passed Context, so DictionaryApplication
        // must be created before this is called; extractZip unpacks into the parent folder of this
        // path.
        return DictionaryApplication.getInstance().getDatabasePath("dictionary.db").getAbsolutePath();
    }

    /** Where the wallpaper service keeps a copy of the device wallpaper. */
    public static String wallpaperPath(Context context) {
        // In the internal files folder; the "wallpaper" folder is not created here.
        return context.getFilesDir().getAbsolutePath() + File.separator + "wallpaper" + File.separator + "wallpaper.png";
    }

    public static boolean defaultBitmapBackground(Context context) {
        // Same permission check as AppConstants.getDefaultWallpaper, done at call time.
        return AppConstants.getDefaultWallpaper(context);
    }

    public static String getGrammarDirectory(Context context) {
        return AppConstants.getGrammarDir(context);
    }
}
