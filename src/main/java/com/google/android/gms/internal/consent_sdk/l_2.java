/*
 * All preference reads and writes go through prefs, so every key lives in one default
 * SharedPreferences file. Two word-count index objects are cached as Java-serialized files in the
 * files directory, one per mode, and the load, store and delete methods each address a file
 * through its name constant. The remaining methods are small separate helpers for first run, the
 * word of the day, time formatting and colour alpha.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rey.material.util.ColorUtil;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import model.SearchResult;

/**
 * The app's merged static helper (R8 placed it in this package; it is not part of the consent
 * SDK). Preferences are the default SharedPreferences, which the wallpaper service also listens
 * to; keys are the app's short codes. Argument orders are as the callers use them.
 */
public final class l_2 {

    /** Install time in ms, written once by {@link #d0}; read by DictionaryUtils.isInstalledForDays. */
    private static final String KEY_INSTALL_TIME = "k100";

    /** Files (in the app's files dir) holding the cached word-count index, mode 0 and other modes. */
    private static final String INDEX_FILE_ALL = "word_index_0.ser";
    private static final String INDEX_FILE_SPECIAL = "word_index_1.ser";

    private l_2() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Reads an int preference. */
    public static int t(Context context, int def, String key) {
        return prefs(context).getInt(key, def);
    }

    /** Reads a boolean preference. */
    public static boolean q(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    /** Reads a String preference. */
    public static String z(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    /** Reads a long preference. */
    public static long u(long def, Context context, String key) {
        return prefs(context).getLong(key, def);
    }

    /** Writes an int preference. */
    public static void S(Context context, int value, String key) {
        // apply updates memory before it returns and writes to disk later, so a read right after
        // sees the new value; the other writers behave the same.
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Writes a boolean preference. */
    public static void U(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Writes a String preference. */
    public static void T(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Writes a long preference. */
    public static void R(long value, Context context, String key) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** Removes a preference, so that its readers fall back to their defaults. */
    public static void V(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Loads the cached word-count index of mode 0, or null. */
    public static Object H(Context context) {
        return loadIndex(context, INDEX_FILE_ALL);
    }

    /** Loads the cached word-count index of the other modes, or null. */
    public static Object I(Context context) {
        return loadIndex(context, INDEX_FILE_SPECIAL);
    }

    /** Stores the word-count index of mode 0. */
    public static void a0(Context context, SearchResult result) {
        saveIndex(context, INDEX_FILE_ALL, result);
    }

    /** Stores the word-count index of the other modes. */
    public static void b0(Context context, SearchResult result) {
        saveIndex(context, INDEX_FILE_SPECIAL, result);
    }

    /** Drops the cached index of mode 0. */
    public static void W(Context context) {
        // The result of delete is ignored, so deleting a missing file is not an error.
        new File(context.getFilesDir(), INDEX_FILE_ALL).delete();
    }

    /** Drops the cached index of the other modes. */
    public static void X(Context context) {
        new File(context.getFilesDir(), INDEX_FILE_SPECIAL).delete();
    }

    private static Object loadIndex(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // No file means nothing is cached yet, so null is returned without reading.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Returns the stored object typed as Object, so the caller casts it; a file written by
            // a0 or b0 comes back as that SearchResult.
            return in.readObject();
        } catch (Exception e) {
            // Any failure, such as a truncated file or a class that no longer matches the stored
            // one, is printed and reported as null, the same as no cache.
            e.printStackTrace();
            return null;
        }
    }

    private static void saveIndex(Context context, String name, SearchResult result) {
        // FileOutputStream replaces any older file of that name; try-with-resources closes the
        // stream even when writing fails.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), name)))) {
            out.writeObject(result);
        } catch (Exception e) {
            // A failed write is only printed; a partly written file left behind makes loadIndex
            // fail later and return null.
            e.printStackTrace();
        }
    }

    /**
     * Drops the home screen's stored word of the day ("b28" word, "b29" day key, "b31" year), so
     * that a refresh of the home cards picks a new one.
     */
    public static void Y(Context context) {
        // The three removals share one editor, so they are applied together.
        prefs(context).edit().remove("b28").remove("b29").remove("b31").apply();
    }

    /**
     * First-run set-up: records the install time once (pref "k100", ms) and schedules the first
     * word-of-the-day notification (later ones are scheduled by the notification itself and at
     * boot).
     */
    public static void d0(Context context) {
        // contains decides rather than a read with a default, so repeated calls keep the first
        // install time, while the scheduling below still runs on every call.
        if (!prefs(context).contains(KEY_INSTALL_TIME)) {
            R(System.currentTimeMillis(), context, KEY_INSTALL_TIME);
        }
        DictionaryUtils.scheduleWordOfTheDay(context);
    }

    /**
     * Formats a game time kept in hundredths of a second: "m:ss", or "m:ss.cc" with the
     * hundredths.
     */
    public static String i0(int score, boolean withHundredths) {
        // For score 12345, seconds is 123, giving "2:03", or "2:03.45" with the hundredths.
        int seconds = score / 100;
        // Locale.US keeps the digits ASCII whatever the device language.
        String time = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        return withHundredths ? String.format(Locale.US, "%s.%02d", time, score % 100) : time;
    }

    /** The color with its alpha scaled by the given factor. */
    public static int r(float alpha, int color) {
        // Takes alpha first, while ColorUtil.getColor takes it second.
        return ColorUtil.getColor(color, alpha);
    }
}
