/*
 * Wraps a language tag and derives its English display name through java.util.Locale; equality and
 * hashing go by the tag alone, so two items made from the same tag count as one in sets and maps.
 */
package model;

import java.util.Locale;

/** A translation language, by its language tag (for example "kn"). */
public class LanguageItem {
    private final String code;

    public LanguageItem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The language's name in English, e.g. "Kannada". */
    public String getName() {
        // A new Locale is built on every call, so "kn" gives "Kannada"; a null tag throws here.
        return new Locale(code).getDisplayLanguage(Locale.ENGLISH);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LanguageItem && code != null && code.equals(((LanguageItem) o).code);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }

    @Override
    public String toString() {
        // Wherever the item is shown through its string form, it shows the English name rather
        // than the tag.
        return getName();
    }
}
