/*
 * Repeats two background-switch defaults of AppConstants under other names, so the settings and
 * the background code read the same values.
 */
package com.solrivo.android.main.utility;

/** Defaults of the background-feature switches. */
public final class Defaults {

    private Defaults() {
    }

    /** "k46": word-of-the-day notification. */
    public static final boolean DEFAULT_WORD_OF_DAY = AppConstants.WORD_NOTIFICATION_DEFAULT;

    /** "b13": keep running. */
    public static final boolean DEFAULT_KEEP_RUNNING = AppConstants.NOTIFICATION_OPTION_DEFAULT;
}
