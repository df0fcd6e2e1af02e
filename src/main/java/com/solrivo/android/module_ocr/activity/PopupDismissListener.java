/*
 * Runs whenever the bubble window closes, however it was closed, and passes the screen to
 * GraphActivity.clearPopup.
 */
package com.solrivo.android.module_ocr.activity;

import android.widget.PopupWindow;

/** The value bubble of the graph has closed: the screen forgets it. */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GraphActivity activity;

    PopupDismissListener(GraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        GraphActivity.clearPopup(activity);
    }
}
