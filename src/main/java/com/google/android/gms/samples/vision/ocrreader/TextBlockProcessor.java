/*
 * Receives the text blocks recognized in each frame and turns them into WordBoxGraphic overlays.
 * Every receiveDetections call clears the overlay and adds one graphic per block. Each graphic is
 * given the dictionary, the shared seen-word set, the word holder, the main-thread handler and the
 * word listeners it needs for its background lookups. The graphics draw the boxes and start those
 * lookups themselves.
 */
package com.google.android.gms.samples.vision.ocrreader;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.gms.samples.vision.ocrreader.ui.camera.GraphicOverlay;
import com.solrivo.android.main.view.FlowLayout;

import java.util.Set;

import database.WordDatabase;
import textrecognition.TextBlock;

public final class TextBlockProcessor implements Detector.Processor<TextBlock> {

    boolean showPreview;
    private GraphicOverlay overlay;
    Handler handler;
    View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;
    FlowLayout wordHolder;
    WordDatabase translator;
    FrameLayout.LayoutParams layoutParams;
    Context context;
    Set seenWords;

    TextBlockProcessor(GraphicOverlay overlay, WordDatabase translator, Set seenWords, FrameLayout.LayoutParams layoutParams, FlowLayout wordHolder, Context context, Handler handler, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.seenWords = seenWords;
        this.translator = translator;
        this.clickListener = clickListener;
        this.overlay = overlay;
        this.handler = handler;
        this.longClickListener = longClickListener;
        // Read only once, here, so a change on the settings screen's preview checkbox (same key)
        // takes effect only when startCamera builds a new processor.
        showPreview = l_2.q(context, "a35", false);
        this.layoutParams = layoutParams;
        this.wordHolder = wordHolder;
        this.context = context;
    }

    @Override
    public final void receiveDetections(Detector.Detections<TextBlock> detections) {
        // Clearing first means only the latest frame's blocks stay drawn and respond to taps.
        overlay.clear();
        SparseArray items = detections.getDetectedItems();

        for (int i = 0; i < items.size(); ++i) {
            TextBlock item = (TextBlock) items.valueAt(i);
            WordBoxGraphic graphic = new WordBoxGraphic(showPreview, overlay, item, translator, seenWords, layoutParams, wordHolder, context, handler, clickListener, longClickListener);
            overlay.add(graphic);

        }
    }

    @Override
    public final void release() {
        overlay.clear();
    }
}
