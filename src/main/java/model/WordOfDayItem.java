/*
 * Mutable holder of three strings, the word, its day and its suffix, all null until their setters
 * run; it has no logic of its own and keeps them as given.
 */
package model;

/** The stored word of the day: the word, the day it was picked for, and its suffix text. */
public class WordOfDayItem {
    private String word;
    private String date;
    private String suffix;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
