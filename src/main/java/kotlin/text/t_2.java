/*
 * Two small helpers: a null-safe equality test and a prefix check.
 */
package kotlin.text;

/** String helpers the app's Kotlin and Java code call by their R8 names. */
public final class t_2 {

    private t_2() {
    }

    /** Whether both are null or equal. */
    public static boolean h(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean y(String text, String prefix) {
        // Throws on a null argument; an empty prefix always matches.
        return text.startsWith(prefix);
    }
}
