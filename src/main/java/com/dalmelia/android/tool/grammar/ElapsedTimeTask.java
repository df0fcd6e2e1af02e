/*
 * Each Timer tick posts its work to the UI thread, where elapsedSeconds is advanced and the
 * seconds left of totalSeconds are shown in the quiz fragment's text view.
 */
package com.dalmelia.android.tool.grammar;

import java.util.TimerTask;

import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * The chapter test's clock, one tick a second on the Timer's thread: counts the elapsed seconds
 * and shows the time left; when it runs out, the answers are shown as time is up.
 */
final class ElapsedTimeTask extends TimerTask {
    final PracticeTestAdvance activity;

    ElapsedTimeTask(PracticeTestAdvance activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            PracticeTestFragment quiz = activity.quizFragment;
            // Until the quiz view exists, the tick is skipped entirely and elapsed time does not
            // advance.
            if (quiz == null || quiz.timeRemainingText == null) {
                return;
            }
            activity.elapsedSeconds++;
            // With totalSeconds 600 and elapsedSeconds now 590, 10 seconds remain.
            int remaining = activity.totalSeconds - activity.elapsedSeconds;
            if (remaining <= 0) {
                activity.showAns(null);
                activity.onShowResultClick(null);
                return;
            }
            quiz.timeRemainingText.setText(DictionaryUtils.formatDuration(remaining));
        });
    }
}
