/*
 * Timer task that turns kind into a UiActionRunnable action code and posts it to the activity's UI
 * thread, because java.util.Timer runs its tasks on its own background thread.
 */
package com.solrivo.android.main.activity;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Timer tick of the game screens. Each tick hands the step to the UI thread: kind 0 the spelling
 * test's 100 ms progress (UiActionRunnable 7), kind 1 the word-matching clock (13), kind 2 the
 * deferred GRE list set-up (26) and kind 3 the MCQ countdown (27).
 */
final class GameTimerTask extends TimerTask {
    final Activity activity;
    public final int kind;

    GameTimerTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        int action;
        switch (kind) {
            case 0:
                action = 7;
                break;
            case 1:
                action = 13;
                break;
            case 2:
                action = 26;
                break;
            // Any kind other than 0, 1 or 2 falls through to action 27.
            default:
                action = 27;
                break;
        }
        // Each tick builds a new runnable that holds this task as its source.
        activity.runOnUiThread(new UiActionRunnable(this, action));
    }
}
