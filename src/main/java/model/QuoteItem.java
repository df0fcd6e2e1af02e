/*
 * Starts empty, with id 0 and null title and subtitle, and is filled by setters that map index to
 * the id, title to the text, subtitle to the author and flag to the bookmark value of QuoteEntry.
 */
package model;

/** The stored quote of the day, filled from the preferences ("b1" id, "b2", "b3", "k80"). */
public class QuoteItem extends SourceEntry {

    public QuoteItem() {
        super(0, null, null);
    }

    public int getIndex() {
        return getQuoteId();
    }

    public void setIndex(int index) {
        setQuoteId(index);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setSubtitle(String subtitle) {
        setAuthor(subtitle);
    }

    public int getFlag() {
        return getFavoriteStatus();
    }

    public void setFlag(int flag) {
        setFavoriteStatus(flag);
    }
}
