/*
 * Mutable record of a hidden word. Its text is fixed, while its end cells, the flags and selection
 * can change. reversible starts true, found starts false, and selection starts null.
 */
package wordsearch.model;

/** A word hidden in the grid, from its first to its last letter; it may be found from either end. */
public class PlacedWord {
    public final String text;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public boolean reversible = true;
    public boolean found;
    public Selection selection;

    public PlacedWord(String text, int startX, int startY, int endX, int endY) {
        this.text = text;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
