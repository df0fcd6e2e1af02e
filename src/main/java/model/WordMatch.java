/*
 * Adds a save time and a formatted date to a word card; each constructor fills at most one of
 * them, so time stays 0 and date null unless that constructor or setTime supplies it.
 */
package model;

/**
 * A word of the history, favourites or word-of-day log, with the time it was saved. It can be
 * shown as a word's card.
 */
public class WordMatch extends WordEntry {
    private long time;
    private String date;

    public WordMatch(String word, long time, String meaning) {
        super(word, meaning);
        this.time = time;
    }

    /** A saved word with its date already formatted for display. */
    public WordMatch(String word, String date, String meaning) {
        super(word, meaning);
        this.date = date;
    }

    public WordMatch(String word, String meaning) {
        super(word, meaning);
    }

    public WordMatch(String word) {
        // A word with no meaning yet; its detail is null.
        super(word, null);
    }

    public long getTime() {
        return time;
    }

    public long getTimestamp() {
        // Same value as getTime.
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }
}
