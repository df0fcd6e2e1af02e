/*
 * Space and drawing are split: getItemOffsets reserves room under each row, and onDraw paints the
 * divider into that room. Both use the same height from height().
 */
package com.solrivo.android.main.itemdecorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given divider under every row of a vertical list but the last. A colour is drawn as a
 * one-pixel line.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    public DividerItemDecoration(Context context, int color) {
        this(context, new ColorDrawable(color));
    }

    private int height() {
        int h = divider == null ? 0 : divider.getIntrinsicHeight();
        // A ColorDrawable has no intrinsic height and reports -1, so the line falls back to 1 px.
        return h > 0 ? h : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Room is reserved under every row, the last one included; only the drawing skips the last
        // row.
        outRect.set(0, 0, 0, height());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        // The loop covers attached children, so the row skipped is the bottom view on screen, not
        // necessarily the adapter's last item.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps each divider with its row while that row is animating.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + height());
            divider.draw(c);
        }
    }
}
