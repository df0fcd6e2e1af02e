/*
 * Overlay graphic for one recognized text block. When showBox is on, draw outlines the block and
 * writes each element's text at that element's bottom-left corner. Whether it is on or not, every
 * draw also starts a background WordLookupTask for each element, so meanings are listed even with
 * the preview hidden. contains tests taps against the same mapped rectangle, and getTextBlock
 * gives the tap handler the block's text.
 */
package com.google.android.gms.samples.vision.ocrreader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.samples.vision.ocrreader.ui.camera.GraphicOverlay;
import com.google.android.gms.samples.vision.ocrreader.ui.camera.Graphic;
import com.solrivo.android.main.view.FlowLayout;

import java.util.Iterator;
import java.util.Set;

import database.WordDatabase;
import textrecognition.TextBlock;
import textrecognition.TextElement;

public final class WordBoxGraphic extends Graphic {

    private static final int bounding_box_stroke = 4;
    private static Paint boxPaint;
    private static final int text_color = Color.WHITE;

    private static final float text_size = 54.0F;
    private static Paint textPaint;

    private final TextBlock textBlock;
    Handler handler;
    View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;
    Context context;
    WordDatabase translator;
    FlowLayout wordHolder;
    FrameLayout.LayoutParams layoutParams;
    /**
     * The session-wide set shared by all graphics; lookup tasks add to it to skip words they have
     * already handled.
     */
    Set seenWords;
    /**
     * Taken from the processor's preview setting. When false, the box and text are not drawn but
     * lookups still run.
     */
    boolean showBox;

    WordBoxGraphic(boolean showBox, GraphicOverlay overlay, TextBlock textBlock, WordDatabase translator, Set seenWords, FrameLayout.LayoutParams lytParam, FlowLayout wordHolder, Context context, Handler handler, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        super(overlay);
        this.showBox = showBox;
        this.seenWords = seenWords;
        this.translator = translator;
        this.handler = handler;
        this.textBlock = textBlock;
        layoutParams = lytParam;
        this.wordHolder = wordHolder;
        this.context = context;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

        // Only the first instance creates the paints; every later graphic reuses the same static
        // stroke and text style.
        if (boxPaint == null) {
            boxPaint = new Paint();
            boxPaint.setColor(text_color);
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setStrokeWidth(bounding_box_stroke);
        }

        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setColor(text_color);
            textPaint.setTextSize(text_size);
        }

        updateTransform();
    }

    /**
     * Checks whether a point is within the bounding box of this graphic. The provided point should
     * be relative to this graphic's containing overlay.
     */
    @Override
    public final boolean contains(float x, float y) {
        if (textBlock == null) {
            return false;
        } else {
            // Copying the bounding box into a RectF allows it to be mapped in place without
            // changing the block.
            RectF box = new RectF(textBlock.getBoundingBox());
            box.left = translateX(box.left);
            box.top = translateY(box.top);
            box.right = translateX(box.right);
            box.bottom = translateY(box.bottom);
            // The bounds are strict, so a point exactly on an edge misses. For example, with a
            // mapped box from 10 to 50 across, x=10 misses and x=11 hits, given y is inside.
            return box.left < x && box.right > x && box.top < y && box.bottom > y;
        }
    }

    /**
     * Draws the block and its words when the preview is on, and looks each word up in the background.
     */
    @Override
    public final void draw(Canvas canvas) {
        if (textBlock == null) {
            return;
        }

        if (showBox) {
            RectF rect = new RectF(textBlock.getBoundingBox());
            rect.left = translateX(rect.left);
            rect.top = translateY(rect.top);
            rect.right = translateX(rect.right);
            rect.bottom = translateY(rect.bottom);
            canvas.drawRect(rect, boxPaint);
        }

        // Each element's text is drawn from its mapped left and bottom, which Canvas.drawText uses
        // as the start of the baseline.
        Iterator iterator = textBlock.getTextElements().iterator();
        while (iterator.hasNext()) {
            final TextElement textElement = (TextElement) iterator.next();
            float left = translateX(textElement.getBoundingBox().left);
            float bottom = translateY(textElement.getBoundingBox().bottom);
            String text = textElement.getValue();
            if (showBox) {
                canvas.drawText(text, left, bottom, textPaint);
            }
            // Every draw starts one thread per element. Repeated frames still start threads, but a
            // word already in seenWords is skipped before the dictionary lookup.
            new Thread(new WordLookupTask(this, text, 0)).start();
        }
    }

    public final TextBlock getTextBlock() {
        return textBlock;
    }
}
