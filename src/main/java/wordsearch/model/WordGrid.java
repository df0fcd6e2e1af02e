/*
 * Arrays are indexed [x][y], column first, and sized width by height at construction. setSelection
 * stores the selection and rebuilds the whole selected mask from its start alone, so it must be
 * called again whenever the start changes. getLetters walks the letters from start to end, one
 * cell per step.
 */
package wordsearch.model;

import android.graphics.Rect;

/**
 * The word-search board: letters by column and row, the cell rectangles last drawn, the hidden
 * words, the running score and the current selection. While a selection is made, selected marks
 * the cells its end may move to: those in a straight line (row, column or diagonal) from its start.
 */
public class WordGrid {
    /** Alphabets the empty cells are filled from. */
    public static final char[][] alphabets = {"ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()};

    public final int width;
    public final int height;
    public final char[][] letters;
    public final Rect[][] cells;
    public final boolean[][] selected;
    public PlacedWord[] placed;
    public int remaining;
    public int score;
    public boolean ready;
    public boolean showWordList;
    private Selection selection;

    public WordGrid(int width, int height) {
        this.width = width;
        this.height = height;
        letters = new char[width][height];
        cells = new Rect[width][height];
        selected = new boolean[width][height];
    }

    public Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // A null selection clears the mask. The start cell itself is marked, since dx and
                // dy are both 0 there.
                selected[x][y] = selection != null && inLine(selection.startX, selection.startY, x, y);
            }
        }
    }

    private static boolean inLine(int sx, int sy, int x, int y) {
        int dx = Math.abs(x - sx);
        int dy = Math.abs(y - sy);
        // From start (2, 2), cell (5, 5) gives dx 3 and dy 3 and is marked, while (4, 3) gives 2
        // and 1 and is not.
        return dx == 0 || dy == 0 || dx == dy;
    }

    /** The letters under a selection, from its start to its end. */
    public String getLetters(Selection selection) {
        int dx = Integer.signum(selection.endX - selection.startX);
        int dy = Integer.signum(selection.endY - selection.startY);
        // Expects the end to lie in line with the start. From (1, 4) to (4, 1) the step is (1, -1)
        // and steps is 3, which gives four letters.
        int steps = Math.max(Math.abs(selection.endX - selection.startX), Math.abs(selection.endY - selection.startY));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= steps; i++) {
            sb.append(letters[selection.startX + i * dx][selection.startY + i * dy]);
        }
        return sb.toString();
    }
}
