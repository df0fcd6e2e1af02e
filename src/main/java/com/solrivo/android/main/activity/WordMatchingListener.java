/*
 * Handles key events and the floating action button for the word-matching game. The back key saves
 * the user name. The button is shown on pause or resume only when the game is over, and it is
 * hidden on start and stop.
 */
package com.solrivo.android.main.activity;

import android.view.KeyEvent;

import listeners.ActivityKeyListener;
import events.KeyEventListener;

import com.solrivo.android.main.fab.FloatingActionButton;
import com.tithi.android.kannada.R;

final class WordMatchingListener implements KeyEventListener, ActivityKeyListener {
    final ActivityWordMatching activity;

    public WordMatchingListener(ActivityWordMatching activityWordMatching) {
        this.activity = activityWordMatching;
    }

    @Override
    public final void onKeyEvent(KeyEvent keyEvent) {
        ActivityWordMatching activityWordMatching = this.activity;
        // Key code 4 is KeyEvent.KEYCODE_BACK, and other keys are ignored.
        if (keyEvent.getKeyCode() == 4) {
            ActivityWordMatching.saveUserName(activityWordMatching);
        }
    }

    public final void refreshFabOnPause() {
        ActivityWordMatching activityWordMatching = this.activity;
        // Both refresh methods apply the same rule: a finished game shows the button and a running
        // one hides it.
        if (ActivityWordMatching.isGameOver(activityWordMatching)) {
            ((FloatingActionButton) activityWordMatching.findViewById(R.id.fab)).show(true);
        } else {
            ((FloatingActionButton) activityWordMatching.findViewById(R.id.fab)).hide(true);
        }
    }

    public final void refreshFabOnResume() {
        ActivityWordMatching activityWordMatching = this.activity;
        if (ActivityWordMatching.isGameOver(activityWordMatching)) {
            ((FloatingActionButton) activityWordMatching.findViewById(R.id.fab)).show(true);
        } else {
            ((FloatingActionButton) activityWordMatching.findViewById(R.id.fab)).hide(true);
        }
    }

    /**
     * Start and stop hide the button whatever the game state.
     */
    public final void hideFabOnStart() {
        ((FloatingActionButton) this.activity.findViewById(R.id.fab)).hide(true);
    }

    public final void hideFabOnStop() {
        ((FloatingActionButton) this.activity.findViewById(R.id.fab)).hide(true);
    }
}
