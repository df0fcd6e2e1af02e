/*
 * A Runnable posted for a GrammarAdvanceActivity whose kind field chooses the work; only kind 0
 * does anything.
 */
package com.dalmelia.android.tool.grammar;

/** Runs a moment after the chapter list shows: kind 0 sets up its search field. */
final class GrammarInitTask implements Runnable {
    final GrammarAdvanceActivity activity;
    public final int kind;

    GrammarInitTask(GrammarAdvanceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Skipped when the activity is already finishing, because the delayed run can arrive after
        // the screen closed.
        if (kind == 0 && !activity.isFinishing()) {
            GrammarAdvanceActivity.setupAutoComplete(activity);
        }
    }
}
