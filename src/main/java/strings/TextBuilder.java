/*
 * Returns a new StringBuilder holding a, b and c in order, left open for more appends.
 */
package strings;

/** Outlined string concatenation: a builder holding the three parts, for further appends. */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder start(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
