/*
 * A square grid of letter tiles on which the user traces a path of adjacent cells by touch. Each
 * layout pass picks a side of 3 or 4 from a stored preference, sizes the tiles to the shorter edge
 * and allocates the selection array, which the CanvasView also receives so it can draw the path.
 * setBoard fills the tiles and enables touch, onTouchEvent extends the path, getSelectedText reads
 * it, and showFeedback colours it and schedules its clearing. A canvas and a layout pass are
 * needed before touch input or clearSelection are used.
 */
package com.solrivo.android.main.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.boggle.Board;
import app.boggle.TreeWriter;

import com.google.android.gms.internal.consent_sdk.PrefStore;
import com.tithi.android.kannada.R;

public class CellGridLayout extends RelativeLayout {
    private Board board;
    /**
     * grid dimension
     */
    private int gridSize;
    /**
     * dimension of a cell in pixels
     */
    private int cellSize = 0;
    /**
     * selection points
     */
    private byte[] selection;
    /**
     * Count of path entries at the front of selection; the slot after the last entry always holds
     * -1 as an end marker.
     */
    private byte selectionCount;
    private CanvasView canvas;
    /**
     * False until setBoard runs, so touches are ignored before a board exists.
     */
    private boolean enabled;
    
    private int gestureColor;
    private int alreadyColor;
    private int defaultColor;
    
    public CellGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(TreeWriter.INSTANCE == null) TreeWriter.INSTANCE=new TreeWriter();
        gestureColor = getResources().getColor(R.color.gestureColor);
        alreadyColor = getResources().getColor(R.color.alreadyColor);
        defaultColor = getResources().getColor(R.color._english);

    }
    

    /*
     * Applies the given background and text color to every selected tile.
     */
    private void paintSelected(int drawable, int color) {
        for (int i = 0; i < selectionCount; i++) {
            TextView view = (TextView) this.getChildAt(selection[i]);
            view.setBackgroundResource(drawable);
            view.setTextColor(color);
        }
    }

    /**
     * Resets the count and the end marker and redraws the canvas; the tiles' own colours are left
     * for resetTiles.
     */
    public final void clearSelection() {
        selectionCount = 0;
        selection[0] = -1;
        canvas.invalidate();
    }


    public final void resetTiles() {
        int defColor = this.defaultColor;
        for (int i = 0; i < gridSize*gridSize; i++) {
            TextView view = (TextView) this.getChildAt(i);
            view.setBackgroundResource(R.drawable.dog_word_tile_bg);
            view.setTextColor(defColor);
        }
    }
    

    /**
     * Letters come in trace order: on a 4 by 4 grid, path 0, 1, 5 gives the first two top-row
     * letters, then the second letter of row two.
     */
    public final String getSelectedText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectionCount; i++) {
            TextView tileview = (TextView) getChildAt(selection[i]);
            sb.append((CharSequence) tileview.getText());
        }
        return sb.toString();
    }
    
    /**
     * Code 1 shows the found background with gestureColor and code 2 the plain one with
     * alreadyColor; both then post a ClearSelectionRunnable to the main thread 200 ms later. Other
     * codes paint the default look and post nothing, so the path stays selected.
     */
    public final void showFeedback(int i) {
        if (i == 0) {
            throw null;
        }

    	switch (i) {
			case 1:
		        paintSelected(R.drawable.dogword_found_tile_bg, gestureColor);
				break;
			case 2:
		        paintSelected(R.drawable.dog_word_tile_bg, alreadyColor);
				break;
			default:
		        paintSelected(R.drawable.dog_word_tile_bg, defaultColor);
				return;
		}
        new Handler(Looper.getMainLooper())
            .postDelayed(
                    new ClearSelectionRunnable(this), 200);
    }

    /**
     * When cellSize is still 0 only the board is stored; onLayout calls this method again once the
     * tiles are placed.
     */
    public final void setBoard(Board board) {
        String letter;
        this.board = board;
        enabled = true;

        // First check if the board has not been laid yet.
        if (cellSize == 0) return;

        int row, col; /* view Cell index */

        for (row = 0; row < board.getHeight(); row++) {
            for (col = 0; col < board.getWidth(); col++) {
                // The index is row-major by board width, matching onLayout's placement, so the
                // board width should equal gridSize.
                TextView tile = (TextView) getChildAt(row*board.getWidth() + col);
                letter = new String(new char[] {board.getLetter(row, col)});
                tile.setText(letter);
                tile.setTextScaleX(1.0f);
            }
        }
    }
    
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int size = Math.min(right - left, bottom - top);
        if (PrefStore.getInt(getContext(), 0, "k64") == 1)
        	gridSize = 4;
        else
        	gridSize = 3;
        // One slot per cell plus the -1 marker: 10 bytes for 3 by 3, 17 for 4 by 4. Because cells
        // never repeat in a path, the marker always fits.
        selection = new byte[gridSize * gridSize + 1];
        for (int i = 0; i < selection.length; i++)
        	selection[i] = -1;
        selectionCount = 0;
        // Example: a 480 px side with gridSize 4 gives cellSize 120 and spacing 20, so tile 5 (row
        // 1, column 1) spans 140 to 220 on both axes.
        cellSize = size / (gridSize);


        // each cell view in this gridview. lay it out as gridSize by gridSize.
        TextView tileView;
        int row, column;
        int spacing = cellSize / 6;
        for (int i = gridSize * gridSize - 1; i >= 0; i--) {
            tileView = (TextView) getChildAt(i);
            row    = i / gridSize;
            column = i % gridSize;
            tileView.layout(
                    column*cellSize + spacing,
                    row*cellSize    + spacing,
                    (column + 1)*cellSize - spacing,
                    (row + 1)*cellSize - spacing);
        }

        if (board != null) setBoard(board);
        if (canvas != null) {
            canvas.layout(left, top, right, bottom);
            canvas.setSelection(selection, gridSize, cellSize);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions get the numerically larger of the two packed MeasureSpec values.
        int max = Math.max(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(max, max);
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return false;
        int action = event.getActionMasked();
        // Lifting the finger is left unconsumed and does not change the path, which stays for the
        // owner to read.
        if (action == MotionEvent.ACTION_UP) {
            return false;
        }
        int buffRow = (int)event.getY() / cellSize;
        int buffCol = (int)event.getX() / cellSize;
        // With cellSize 120 the limit is 14400 / 6 = 2400, about 49 px. A touch at (170, 55) is 10
        // and 5 px off cell 1's centre and selects it, while (130, 50) is 50 and 10 px off, 2600 >
        // 2400, and selects nothing.
        double dyRatio = event.getY() - (buffRow + 0.5) * cellSize;
        double dxRatio = event.getX() - (buffCol + 0.5) * cellSize;
        int curr; /* current */

        // a touch too far from the centre of its cell selects nothing
        if (dyRatio * dyRatio + dxRatio * dxRatio > cellSize * cellSize / 6) {
            curr = -1;
        } else {
            curr = gridSize * buffRow + buffCol;
        }
        if (curr >= 0 && curr < gridSize * gridSize) {
            boolean adjacent = false;
            switch (action) {
                // A press restarts the path at this cell; the duplicate check below then finds it
                // and returns.
                case MotionEvent.ACTION_DOWN:
                    selection[0] = (byte) curr;
                    selection[1] = -1;
                    selectionCount = 1;
                    View tile = getChildAt(curr);
                    if (tile != null)
                        tile.setBackgroundResource(R.drawable.dogword_selected_tile_bg);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    return true;
            }
            // Revisiting a cell already on the path neither removes it nor repeats it.
            for (int i = selectionCount - 1; i >= 0; i--) {
                if (selection[i] == curr) {
                    return true; // cell is already selected
                }
            }
            if (selectionCount > 0) {
                byte prev = selection[selectionCount - 1],
                     currcol = (byte)(curr % gridSize),
                     currrow = (byte)(curr / gridSize),
                     prevcol = (byte)(prev % gridSize),
                     prevrow = (byte)(prev / gridSize);
                // Diagonals count. On a 4 by 4 grid, after cell 5 (row 1, column 1), cell 10 (row
                // 2, column 2) is accepted and cell 7 (row 1, column 3) is rejected.
                if (Math.max(Math.abs(prevrow - currrow), Math.abs(prevcol - currcol)) == 1) {
                    // The swaps make prev the top-left and curr the bottom-right corner, so the
                    // invalidated area covers both cells: 2 by 2 cells for a diagonal step.
                    if (prevcol > currcol) {
                        byte buf = currcol;
                        currcol = prevcol;
                        prevcol = buf;
                    }
                    if (prevrow > currrow) {
                        byte buf = currrow;
                        currrow = prevrow;
                        prevrow = buf;
                    }
                    canvas.invalidate(
                            prevcol * cellSize,
                            prevrow * cellSize,
                            (currcol + 1) * cellSize,
                            (currrow + 1) * cellSize);
                    adjacent = true;
                }

                if (!adjacent)
                    return true; // new cell is not adjacent
            }

            // Appends the cell and moves the end marker past it; cell indices up to 15 fit in a
            // byte.
            selection[selectionCount++] = (byte) curr;
            selection[selectionCount] = -1;
            View tile = getChildAt(curr);
            if (tile != null)
                tile.setBackgroundResource(R.drawable.dogword_selected_tile_bg);
            return true;
        }
        return true;
    }

    public final Board getBoard() {
        return board;
    }

    public final void setCanvas(CanvasView canvas) {
        this.canvas = canvas;
    }
    
    @Override
    public final boolean isEnabled() {
        return enabled;
    }
    
    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
