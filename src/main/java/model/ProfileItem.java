/*
 * Adds a detail string to a text row; the text and type live in the parent classes, and setTitle
 * and update write through to them while setSubtitle and setDetail both write the same detail
 * field.
 */
package model;

/** A feed row with a text and an optional detail line. */
public class ProfileItem extends TranslatorProfileItem {
    private String detail;

    /** A card without a detail line (the home cards 1005, 1011 ...) has its type as its id. */
    public ProfileItem(int type, String text) {
        super(type, text);
        // Only this constructor sets the id; the three-argument one leaves it as the parent sets
        // it, and here the detail stays null.
        setId(type);
    }

    public ProfileItem(int type, String text, String detail) {
        super(type, text);
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setTitle(String text) {
        setText(text);
    }

    public void setSubtitle(String detail) {
        this.detail = detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** Changes the row's type and text, e.g. "Show More..." (6) to "Show Less..." (7). */
    public void update(int type, String text) {
        // Only the type and text change; the detail and id stay as they were.
        setType(type);
        setText(text);
    }
}
