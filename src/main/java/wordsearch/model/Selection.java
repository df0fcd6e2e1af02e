/*
 * Mutable pair of cell coordinates plus a colour. The colour stays 0 until it is set, and either
 * end may be the lower one.
 */
package wordsearch.model;

/** A straight run of cells from (startX, startY) to (endX, endY), drawn in color. */
public class Selection {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int color;

    public Selection(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
