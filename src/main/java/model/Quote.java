/*
 * Plain mutable holder for a quotes row or a word of the day, with HistoryEntry's name and label
 * mapped to text and date. Setters fill it field by field after construction; only the id is
 * fixed, and only through the constructor. Equality is by identity, so lookups must use the same
 * instance.
 */
package model;

/**
 * A row of the quotes table. The home screen's word of the day uses the same shape: the text is
 * the word, the source the day it was picked for and the date its suffix; as a HistoryEntry its
 * name is the word and its label the suffix.
 */
public class Quote extends HistoryEntry {
    private int id;
    private String text;
    private String author;
    private int bookmark;
    private String source;
    private String date;

    /**
     * The id stays 0 with this constructor.
     */
    public Quote() {
    }

    public Quote(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public boolean getFavorite() {
        // Only the stored value 1 counts as favourite; any other value gives false.
        return bookmark == 1;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The day key the entry was picked for. */
    public String getKey() {
        // Returns the same field as getSource.
        return source;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String getName() {
        return text;
    }

    @Override
    public String getLabel() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        // Two Quote objects with equal fields are still different, so list searches and removals
        // find only the very object that was added.
        return this == o;
    }

    @Override
    public int hashCode() {
        // Matches the identity-based equals above.
        return System.identityHashCode(this);
    }

    public void setDate(String date) {
        this.date = date;
    }
}
