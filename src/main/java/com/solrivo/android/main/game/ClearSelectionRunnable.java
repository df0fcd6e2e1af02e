/*
 * Holds only the grid. run resets the tiles and then clears the selection, so the task can be
 * posted and run later.
 */
package com.solrivo.android.main.game;

/** After the answer's colour has shown for a moment, the grid's tiles and trail are cleared. */
final class ClearSelectionRunnable implements Runnable {
    final CellGridLayout grid;

    ClearSelectionRunnable(CellGridLayout grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        grid.resetTiles();
        grid.clearSelection();
    }
}
