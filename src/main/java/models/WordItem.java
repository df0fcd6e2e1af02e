/*
 * A word pair of type 0 from WordEntry2 plus one extra string of verb forms, set once and read
 * back unchanged.
 */
package models;

import model.WordEntry2;

/** A word of the Verbs list with its verb forms. */
public class WordItem extends WordEntry2 {
    private final String derivedText;

    public WordItem(String word, String meaning, String derivedText) {
        super(word, meaning);
        this.derivedText = derivedText;
    }

    public String getDerivedText() {
        return derivedText;
    }
}
