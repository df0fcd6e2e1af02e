/*
 * Stores the definition as the row text and the examples as the row detail through ProfileItem,
 * and keeps the sense number and the synonym and antonym lists here, as given.
 */
package model;

import java.util.List;

/**
 * One English sense of a word: its definition (the row's text), its examples (the detail,
 * "::"-separated), synonyms and antonyms, and its number within the part of speech.
 */
public class SynonymItem extends ProfileItem {
    private final int index;
    private final List<String> synonyms;
    private final List<String> antonyms;

    public SynonymItem(int type, int index, String definition, String examples, List<String> synonyms, List<String> antonyms) {
        // The examples string is stored whole; getExample returns it unsplit.
        super(type, definition, examples);
        this.index = index;
        this.synonyms = synonyms;
        this.antonyms = antonyms;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        // Returns the sense number, the same as getIndex.
        return index;
    }

    public String getDefinition() {
        return getText();
    }

    public String getExample() {
        return getDetail();
    }

    public List<String> getSynonyms() {
        return synonyms;
    }

    public List<String> getAntonyms() {
        return antonyms;
    }
}
