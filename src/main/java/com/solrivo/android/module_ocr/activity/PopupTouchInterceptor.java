/*
 * Stateless, so one instance can serve any bubble; onTouch never consumes an event, which lets
 * each touch fall through.
 */
package com.solrivo.android.module_ocr.activity;

import android.view.MotionEvent;
import android.view.View;

/** The value bubble takes no touches: every touch goes on to the graph beneath it. */
final class PopupTouchInterceptor implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
