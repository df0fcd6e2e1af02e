/*
 * Handles touches on one word-search cell. A press highlights the cell and stores the start point
 * on the activity. A release decides whether the gesture was a tap, and a move of 40 px or more
 * cancels it. A start point of -1 marks no active gesture. A tap calls l_2.S with cellIndex and
 * the selected key, then shows page 0. The listener always returns false, so the event is not
 * consumed.
 */
package com.solrivo.android.main.activity;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.consent_sdk.l_2;

final class WordSearchTouchListener implements View.OnTouchListener {
    final WordSearchActivity activity;
    final int selectedColor;
    final int cellIndex;
    final int targetIndex;
    final int hitColor;

    WordSearchTouchListener(WordSearchActivity activity, int selectedColor, int cellIndex, int targetIndex, int hitColor) {
        this.activity = activity;
        this.selectedColor = selectedColor;
        this.cellIndex = cellIndex;
        this.targetIndex = targetIndex;
        this.hitColor = hitColor;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        WordSearchActivity wordSearchActivity = this.activity;
        // Action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE. Any other action,
        // such as a cancel, just restores the cell's resting colour.
        if (action == 0) {
            view.setBackgroundColor(this.selectedColor);
            WordSearchActivity.setStartX(wordSearchActivity, x);
            WordSearchActivity.setStartY(wordSearchActivity, y);
        } else {
            int hitColor = this.hitColor;
            int targetIndex = this.targetIndex;
            int cellIndex = this.cellIndex;
            if (action == 1) {
                int letter = cellIndex;
                // On release the cell returns to hitColor if it is the target cell, otherwise to
                // -1, which is opaque white.
                if (letter == targetIndex)
                    view.setBackgroundColor(hitColor);
                else
                    view.setBackgroundColor(-1);
                // a tap counts only when the finger stayed near the point where it went down
                int previousX = x - WordSearchActivity.getStartX(wordSearchActivity);
                // For example, pressing at (100,100) and releasing at (130,90) gives offsets of 30
                // and -10, which counts as a tap; releasing at (150,100) gives an x offset of 50,
                // which does not.
                if (Math.abs(previousX) < 40) {
                    int previousY = y - WordSearchActivity.getStartY(wordSearchActivity);
                    // The -1 checks reject a gesture already cancelled by a move, even if the raw
                    // coordinates happen to lie within 40 px of -1.
                    if (Math.abs(previousY) < 40
                            && WordSearchActivity.getStartX(wordSearchActivity) != -1
                            && WordSearchActivity.getStartY(wordSearchActivity) != -1) {
                        l_2.S(wordSearchActivity, cellIndex, WordSearchActivity.getSelectedKey(wordSearchActivity));

                        wordSearchActivity.showPage(0);
                    }
                }
                // The start point is cleared after every release, so the next gesture needs a
                // fresh press.
                WordSearchActivity.setStartX(wordSearchActivity, -1);
                WordSearchActivity.setStartY(wordSearchActivity, -1);
            } else if (action == 2) {
                int currentX = x - WordSearchActivity.getStartX(wordSearchActivity);
                // Moving 40 px or more on either axis clears the highlight and the start point, so
                // the later release cannot count as a tap.
                if (Math.abs(currentX) >= 40) {
                    view.setBackgroundColor(-1);
                    WordSearchActivity.setStartX(wordSearchActivity, -1);
                    WordSearchActivity.setStartY(wordSearchActivity, -1);
                } else {
                    int currentY = y - WordSearchActivity.getStartY(wordSearchActivity);
                    if (Math.abs(currentY) >= 40) {
                        view.setBackgroundColor(-1);
                        WordSearchActivity.setStartX(wordSearchActivity, -1);
                        WordSearchActivity.setStartY(wordSearchActivity, -1);
                    }
                }
            }
            else if (cellIndex == targetIndex) {
                view.setBackgroundColor(hitColor);
            } else {
                view.setBackgroundColor(-1);
            }
        }
        return false;
    }
}
