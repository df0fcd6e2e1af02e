/*
 * Sends every dismissal of the result dialog to the activity's onCloseMCQResultBootmSheet, passing
 * null as its argument.
 */
package com.dalmelia.android.tool.grammar;

import android.content.DialogInterface;

/** The result sheet was closed by the user: the screen forgets it. */
final class ResultDismissListener implements DialogInterface.OnDismissListener {
    final PracticeTestAdvance activity;

    ResultDismissListener(PracticeTestAdvance activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onCloseMCQResultBootmSheet(null);
    }
}
