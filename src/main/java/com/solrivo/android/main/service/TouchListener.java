/*
 * Every event other than ACTION_OUTSIDE returns false, so touches inside the window reach its
 * views as usual. Each outside touch calls dismiss.
 */
package com.solrivo.android.main.service;

import android.view.MotionEvent;
import android.view.View;

/** A touch outside the quick window (it watches outside touches) closes it. */
final class TouchListener implements View.OnTouchListener {
    final QuickWindow window;

    TouchListener(QuickWindow window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            window.dismiss();
            return true;
        }
        return false;
    }
}
