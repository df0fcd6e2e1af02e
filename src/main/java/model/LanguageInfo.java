/*
 * Immutable pair of strings set once by the constructor; the getters hand them back as given, and
 * nothing here checks them for null or empty text.
 */
package model;

/** A saved translation: the sentence in the first language and its translation. */
public class LanguageInfo {
    private final String nativeName;
    private final String targetName;

    public LanguageInfo(String nativeName, String targetName) {
        this.nativeName = nativeName;
        this.targetName = targetName;
    }

    public String getNativeName() {
        return nativeName;
    }

    public String getTargetName() {
        return targetName;
    }
}
