/*
 * Starts with only the word and builds up the rest: meanings from the list are appended into one
 * description, and the looked-up English definition and Kannada meaning are set later. getDetail
 * is overridden to return the Kannada meaning, so WordEntry2's getMeaning and the row detail both
 * show it.
 */
package model;

/**
 * A word of the GRE list with its listed meaning and, once looked up, its definition and Kannada
 * meaning. The Kannada meaning is the entry's detail, so the list hands a row on as a word entry.
 */
public class WordInfo extends WordEntry {
    private final String word;
    private String description;
    private String definition;
    private String meaning;

    public WordInfo(String word) {
        // The detail passed up is null; the getDetail override below returns the meaning field
        // instead.
        super(word, null);
        this.word = word;
    }

    public String getWord() {
        return word;
    }

    public String getName() {
        return word;
    }

    /** Adds a meaning from the list; several are joined with ", ". */
    public void addMeaning(String text) {
        // The first meaning is stored as is and later ones appended, e.g. "big" then "large" gives
        // "big, large".
        description = description == null ? text : description + ", " + text;
    }

    public String getDescription() {
        return description;
    }

    public String getEnglishMeaning() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getDetail() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
