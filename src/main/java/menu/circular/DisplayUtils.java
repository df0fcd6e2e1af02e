/*
 * A display density lookup alongside text checks that build on one another to decide which words
 * are accepted.
 */
package menu.circular;

import android.content.Context;

/** Screen metrics for the round menu's sizes. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Pixels per dp of the context's display. */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** True when the text holds something besides white space. */
    public static boolean isNonEmpty(String text) {
        // trim removes spaces and control characters at both ends, so "  " counts as empty.
        return text != null && text.trim().length() > 0;
    }

    /** Index of the first character that is not a letter, or -1 when the word is letters only. */
    public static int findIndex(String word) {
        // Letters in any script pass, so "café" gives -1 while "well-known" gives 4.
        for (int i = 0; i < word.length(); i++) {
            if (!Character.isLetter(word.charAt(i))) return i;
        }
        return -1;
    }

    /** A word can go into the grid when it is letters only and not empty. */
    public static boolean isValidWord(String word) {
        // isNonEmpty runs first, so a null word never reaches findIndex, and "" is rejected
        // although findIndex alone would return -1 for it.
        return isNonEmpty(word) && findIndex(word) == -1;
    }
}
