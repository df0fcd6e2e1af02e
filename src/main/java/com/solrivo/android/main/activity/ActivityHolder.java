/*
 * Counts down a 60-second listening window in 100 ms steps and posts UiActionRunnable action 4 to
 * the activity's UI thread on each tick.
 */
package com.solrivo.android.main.activity;

import android.os.CountDownTimer;

/**
 * Runs while the pronunciation test listens: every tick takes points off the answer's reward
 * (UiActionRunnable 4), so a quicker answer earns more.
 */
final class ActivityHolder extends CountDownTimer {
    /**
     * This gives at most 600 ticks (60000 ms divided by 100 ms), after which the timer ends by
     * itself.
     */
    private static final long LISTEN_MS = 60000L;
    private static final long TICK_MS = 100L;

    final ActivityProntest activity;

    ActivityHolder(ActivityProntest activity) {
        super(LISTEN_MS, TICK_MS);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.runOnUiThread(new UiActionRunnable(this, 4));
    }

    @Override
    public void onFinish() {
    }
}
