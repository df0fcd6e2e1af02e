/*
 * A base row with a layout type and an optional id. Subclasses can change the type through the
 * protected setter and can override getTitle, which returns null here.
 */
package model;

/**
 * One row of the home feed. The type picks the row layout (for example 1001 word of the day,
 * 1003 quote of the day, 1004 quiz question, 5 a detail line).
 */
public class FeedItem {
    private int type;
    private int id = -1;

    public FeedItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    protected void setType(int type) {
        this.type = type;
    }

    /** -1 while the row has no id. */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return null;
    }
}
