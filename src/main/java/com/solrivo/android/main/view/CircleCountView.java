/*
 * Draws a filled circle with a border and a centred text label inside a square. Colours, border
 * width and the first label come from the CircleCountView styleable attributes, with fallbacks.
 * onMeasure fixes the square size from the width spec and scales the text size to the label
 * length, and onDraw uses those values. Because setText only invalidates, a new label is resized
 * only after the next measure pass.
 */
package com.solrivo.android.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tithi.android.kannada.R;


public class CircleCountView extends View {
    private final Paint borderPaint;
    private int borderWidth;
    private int borderColor;
    private int fillColor;
    private int textColor;
    private CharSequence text;
    private final Paint textPaint;

    private int radius;

    public CircleCountView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleCountView(Context context, @Nullable AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.CircleCountView);

        // The border defaults to 1dp converted to whole pixels, for example 3px at density 3.0.
        borderWidth = attrs.getDimensionPixelSize(3,
                (int) (1 * metrics.density));
        borderColor = attrs.getColor(2,
                ContextCompat.getColor(context, R.color.default_circle_border_color));
        fillColor = attrs.getColor(4,
                ContextCompat.getColor(context, R.color.white));
        textColor = attrs.getColor(0,
                ContextCompat.getColor(context, R.color.default_circle_text_color));
        text = attrs.hasValue(1) ?
                attrs.getString(1) : "";
        attrs.recycle();

        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(borderColor);
        textPaint.setColor(textColor);
        textPaint.setTypeface(null);
    }

    public final void setText(String text) {
        this.text = text;
        invalidate();
    }

    public final CharSequence getText() {
        return text;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        int containerWidth = getMeasuredWidth();
        int containerHeight = getMeasuredHeight();
        int diameter = Math.min(containerWidth, containerHeight);
        // Example: a 100px view with a 2px border gives radius 48. The outer circle has radius 50
        // centred at (50,50), and the fill circle of radius 48 leaves a 2px ring.
        radius = (diameter - borderWidth * 2) / 2;
        if (diameter == 0) {
            return;
        }

        // The border is capped at a third of the diameter, and the capped value stays in the field
        // for later draws.
        int minStroke = diameter / 3;
        if (minStroke < borderWidth) {
            borderWidth = minStroke;
        }

        borderPaint.setColor(borderColor);
        canvas.drawCircle(radius + borderWidth, radius + borderWidth, radius + borderWidth, this.borderPaint);

        borderPaint.setColor(fillColor);
        canvas.drawCircle(radius + borderWidth, radius + borderWidth, radius, this.borderPaint);

        int textWidth = (int) textPaint.measureText(text, 0, text.length());
        // Ascent is negative, so half of descent plus ascent is usually negative. Subtracting it
        // moves the baseline down so the glyphs sit centred vertically.
        int textHeight = (int) (textPaint.descent() + textPaint.ascent()) >> 1;
        int x = (containerWidth >> 1) - (textWidth >> 1);
        int y = (containerHeight >> 1) - textHeight - 1;

        canvas.drawText(text, 0, text.length(), x, y, this.textPaint);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float scaledDensity = metrics.scaledDensity;
        float density = metrics.density;

        // 0x80000000 is MeasureSpec.AT_MOST. In that mode the view takes a fixed 55dp instead of
        // the offered size.
        if (mode == 0x80000000) {
            size = (int) (55 * density);
        }

        // The side in dp is shared among the characters and then scaled to pixels. For example,
        // 110px at density 2 with scaledDensity 2 and label "12" gives 110/2/2*2 = 55px.
        float calculatedSize = (size / density) / text.length() * scaledDensity;

        textPaint.setTextSize(calculatedSize);
        // Only the width spec is read, and the same size is used for both sides.
        setMeasuredDimension(size, size);
    }
}
