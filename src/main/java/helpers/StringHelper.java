/*
 * Appends an int's decimal text to a string; a null text gives "null" followed by the number.
 */
package helpers;

/** Outlined string concatenation: the text followed by the number. */
public final class StringHelper {

    private StringHelper() {
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
