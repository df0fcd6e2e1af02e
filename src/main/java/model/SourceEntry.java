/*
 * Adds home-card names over QuoteEntry without new state: title reads the text, subtitle the
 * author and type the bookmark value.
 */
package model;

/** The quote of the day as the home card reads it: title, subtitle and a type (1 = favourite). */
public class SourceEntry extends QuoteEntry {

    public SourceEntry(int id, String title, String subtitle) {
        super(id, title, subtitle);
    }

    public String getTitle() {
        return getText();
    }

    public String getSubtitle() {
        return getAuthor();
    }

    public int getType() {
        return getFavoriteStatus();
    }
}
