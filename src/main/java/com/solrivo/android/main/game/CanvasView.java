/*
 * setSelection keeps a reference to the grid's selection array plus its sizes, and onDraw walks
 * that array on every redraw.
 */
package com.solrivo.android.main.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tithi.android.kannada.R;

/**
 * Laid over the letter grid of the word-matching game: draws the trail through the centres of the
 * selected cells. The selection array is the grid's own (cell indexes, ended by -1), so the trail
 * follows it as the finger moves.
 */
public class CanvasView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] selection;
    private int gridSize;
    private int cellSize;

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.gestureColor));
        // The alpha is set after setColor, because setColor replaces the alpha with the colour's
        // own.
        paint.setAlpha(160);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setSelection(byte[] selection, int gridSize, int cellSize) {
        this.selection = selection;
        this.gridSize = gridSize;
        this.cellSize = cellSize;
        // The line is a quarter of a cell wide, for example 25 px for 100 px cells.
        paint.setStrokeWidth(cellSize / 4f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selection == null || gridSize == 0 || cellSize == 0) {
            return;
        }
        float lastX = -1, lastY = -1;
        // The walk stops at the first negative value or at the array's end. Cell indexes must fit
        // in a byte, so they go up to 127.
        for (int i = 0; i < selection.length && selection[i] >= 0; i++) {
            // Converts an index to its cell centre: with gridSize 4 and 100 px cells, index 6 is
            // column 2, row 1, drawn at (250, 150).
            float x = (selection[i] % gridSize + 0.5f) * cellSize;
            float y = (selection[i] / gridSize + 0.5f) * cellSize;
            if (lastX >= 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            } else {
                // The first cell is drawn as a dot, so a one-cell selection still shows.
                canvas.drawPoint(x, y, paint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
