/*
 * Carries counts computed off the UI thread into a UI-thread draw. Positions, history and
 * favourite values, and their largest value, go to GraphActivity.showGraph with the screen's
 * current labels and axis maximum.
 */
package com.solrivo.android.module_ocr.activity;

/** Draws the counted period on the UI thread and titles it. */
final class DrawRunnable implements Runnable {
    final GraphActivity activity;
    final double[] positions;
    final double[] historyValues;
    final double[] favoriteValues;
    final int count;
    final double dataMax;

    DrawRunnable(GraphActivity activity, double[] positions, double[] historyValues, double[] favoriteValues, int count, double dataMax) {
        this.activity = activity;
        this.positions = positions;
        this.historyValues = historyValues;
        this.favoriteValues = favoriteValues;
        this.count = count;
        this.dataMax = dataMax;
    }

    @Override
    public void run() {
        // The counting may end after the screen closed, and then drawing is skipped.
        if (activity.isFinishing()) {
            return;
        }
        GraphActivity.showGraph(activity, positions, historyValues, favoriteValues, GraphActivity.getLabels(activity),
                count, GraphActivity.getAxisMax(activity), dataMax);
        activity.updateTitle();
    }
}
