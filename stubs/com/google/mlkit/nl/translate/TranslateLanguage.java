// Stand-in for ML Kit Translate (com.google.mlkit:translate, not served):
// com.google.mlkit.nl.translate.TranslateLanguage, the language tags the translator accepts.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Only the tag list and the two lookups are here; ML Kit's class also declares a named constant
 * for each language, such as ENGLISH.
 */
public final class TranslateLanguage {
    private static final List<String> ALL = Collections.unmodifiableList(Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
            "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
            "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
            "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"));

    private TranslateLanguage() {
    }

    public static List<String> getAllLanguages() {
        return ALL;
    }

    /** The supported tag for a BCP-47 tag ("pt-BR" gives "pt"), or null when not supported. */
    public static String fromLanguageTag(String languageTag) {
        if (languageTag == null) return null;
        String primary = languageTag.split("[-_]")[0].toLowerCase(java.util.Locale.ROOT);
        if ("iw".equals(primary)) primary = "he";
        if ("in".equals(primary)) primary = "id";
        return ALL.contains(primary) ? primary : null;
    }
}
