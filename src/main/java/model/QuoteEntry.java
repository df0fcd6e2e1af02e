/*
 * Holds the quote fields; text, author and id can only be changed by subclasses through the
 * protected setters, while the bookmark value is public to read and write. getKey and getValue
 * expose the id and bookmark under storage-oriented names.
 */
package model;

/** The quote of the day: its row id, text, author and bookmark (1 = favourite). */
public class QuoteEntry {
    private int id;
    private String text;
    private String author;
    /**
     * Starts at 0, not favourite, until set.
     */
    private int favoriteStatus;

    public QuoteEntry(int id, String text, String author) {
        this.id = id;
        this.text = text;
        this.author = author;
    }

    public String getText() {
        return text;
    }

    protected void setText(String text) {
        this.text = text;
    }

    public String getAuthor() {
        return author;
    }

    protected void setAuthor(String author) {
        this.author = author;
    }

    protected int getQuoteId() {
        return id;
    }

    protected void setQuoteId(int id) {
        this.id = id;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    /** The quote's row id in the quotes table. */
    public long getKey() {
        // The int id is widened to long.
        return id;
    }

    /** The bookmark value to store. */
    public int getValue() {
        return favoriteStatus;
    }
}
