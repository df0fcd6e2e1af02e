/*
 * Static helpers that join their arguments in order into either a String or a new StringBuilder.
 * Several share the same body under different names, and the StringBuilder versions hand back the
 * builder open for more appends.
 */
package text;

/**
 * String-building helpers that R8 outlined from the app's string concatenations: each joins its
 * arguments in order.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * Each part goes through StringBuilder.append(Object), so a null part is written as the four
     * letters null.
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String append(String text, String suffix) {
        return text + suffix;
    }

    public static String format(String prefix, int value) {
        // This is plain concatenation: prefix "n=" with 7 gives "n=7", and a null prefix gives
        // "null7".
        return prefix + value;
    }

    public static String formatCount(String prefix, int value) {
        return prefix + value;
    }

    public static String join(String prefix, int value) {
        return prefix + value;
    }

    public static String join(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static StringBuilder join(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder joinWithBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder buildQuery(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilder(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }

    public static StringBuilder concatToBuilder(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }

    /** Fails on a null element, as the outlined null check did. */
    public static void checkListener(Object listener) {
        // Throws at this call, before the listener is used anywhere, so a null is reported here
        // rather than later.
        if (listener == null) {
            throw new NullPointerException();
        }
    }
}
