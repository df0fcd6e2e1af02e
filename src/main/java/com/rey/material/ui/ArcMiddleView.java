/*
 * Base view for the round menu's arcs: a square view, radius pixels on a side, filled with a
 * quarter disc centred on the bottom corner that side picks. Subclasses choose radius and colour
 * through the package constructor and can draw more with drawQuarter.
 */
package com.rey.material.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import menu.circular.DisplayUtils;

/**
 * Quarter disc under the round menu's tab arc, drawn from the bottom-left corner (side 1) or the
 * bottom-right one (side 2).
 */
public class ArcMiddleView extends View {

    public int side = 1;
    public int radius;
    public ArcIndicatorView indicatorView;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArcMiddleView(Context context, AttributeSet attrs) {
        this(context, attrs, 160, 0xE0263238);
    }

    ArcMiddleView(Context context, AttributeSet attrs, int radiusDp, int color) {
        super(context, attrs);
        // Converts dp to pixels, rounded to the nearest: at density 2.0, 160 dp gives 320.
        radius = (int) (DisplayUtils.getDensity(context) * radiusDp + 0.5F);
        paint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored; the view is always exactly one radius square.
        setMeasuredDimension(radius, radius);
    }

    /** Draws the quarter disc of the given radius around this view's anchored corner. */
    protected final void drawQuarter(Canvas canvas, float r, Paint p) {
        float cx = side == 1 ? 0 : getWidth();
        float cy = getHeight();
        // Side 1 sweeps from straight up (270) to the right (360), side 2 from the left (180) to
        // straight up. useCenter true makes it a filled pie slice.
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), side == 1 ? 270 : 180, 90, true, p);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawQuarter(canvas, radius, paint);
    }
}
