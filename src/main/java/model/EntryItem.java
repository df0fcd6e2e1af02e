/*
 * Stores a fixed id, title and date text along with a mutable count that starts at 0. Several
 * getters read the same fields: getName returns the title, getScore the count and getStartTime the
 * id.
 */
package model;

/** A session of the history (bsession row) or a game record: id, title, date and a count. */
public class EntryItem {
    private final long id;
    private final String title;
    private final String date;
    private int count;

    public EntryItem(long id, String title, String date) {
        this.id = id;
        this.title = title;
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** A record's score; sessions have none. */
    public int getScore() {
        return count;
    }

    /**
     * Returns the id, so a start time is whatever value was passed as the id.
     */
    public long getStartTime() {
        return id;
    }
}
