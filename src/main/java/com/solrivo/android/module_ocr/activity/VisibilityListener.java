/*
 * A runnable whose owner type is chosen by kind: 1 casts to GraphActivity and any other value to
 * HomophonesActivity. The pair must match, or run throws ClassCastException.
 */
package com.solrivo.android.module_ocr.activity;

/**
 * Work off the UI thread. Kind 1 (GraphActivity): works out the shown period and counts its
 * history and favourite words, which then draw (DrawRunnable). Kind 2 (HomophonesActivity): once
 * the list is set up, its empty-list view is brought up to date on the UI thread.
 */
final class VisibilityListener implements Runnable {
    final Object owner;
    public final int kind;

    VisibilityListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            GraphActivity activity = (GraphActivity) owner;
            // Order matters here: the period is worked out first, and only then are its words
            // counted.
            GraphActivity.computeDateRange(activity);
            GraphActivity.computeGraphData(activity);
            return;
        }
        HomophonesActivity activity = (HomophonesActivity) owner;
        activity.runOnUiThread(() -> HomophonesActivity.refreshEmptyView(activity));
    }
}
