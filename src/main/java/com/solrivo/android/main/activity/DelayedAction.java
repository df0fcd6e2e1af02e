/*
 * A posted follow-up step that shrinks or restores the word-matching screen's draggable result
 * panel, depending on kind.
 */
package com.solrivo.android.main.activity;

/**
 * Follow-up of UiActionRunnable 9 when the result panel is already showing: kind 0 draws it down,
 * kind 1 brings it back up, so the new result is noticed.
 */
final class DelayedAction implements Runnable {
    final UiActionRunnable source;
    public final int kind;

    DelayedAction(UiActionRunnable source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The activity is reached through the source runnable's target, which must be a
        // WordMatchingAnimationListener whose owner is an ActivityWordMatching, or the casts
        // throw.
        ActivityWordMatching owner = (ActivityWordMatching) ((WordMatchingAnimationListener) source.target).owner;
        // A null panel view skips the step.
        if (owner.draggableView == null) {
            return;
        }
        if (kind == 0) {
            owner.draggableView.minimize();
        } else {
            owner.draggableView.maximize();
        }
    }
}
