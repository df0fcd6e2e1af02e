/*
 * Keeps one process-wide list of up to 50 recent history words, newest first, with a position
 * index for stepping through them and two arrow views. loadHistory fills the list once, and
 * moveNext and movePrevious shift the position. hasCurrentWord guards getCurrentWord, and
 * updateArrowVisibility or refreshArrows show or hide the arrows according to the position.
 */
package com.solrivo.android.main.utility;

import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;

import database.WordDatabase;

public final class HistoryNavigator {

    // =========================================================
    // SINGLETON
    // =========================================================

    private static HistoryNavigator instance;

    public static HistoryNavigator getInstance() {
        if (instance == null) {
            synchronized (WordDatabase.class) {
                if (instance == null) {
                    instance = new HistoryNavigator();
                }
            }
        }
        return instance;
    }

    private HistoryNavigator() {

    }

    View leftArrowView;

    View rightArrowView;
    /**
     * Index into historyWords, where 0 is the newest word; moveNext and movePrevious change it
     * without bounds checks.
     */
    int position = 0;
    private ArrayList historyWords
            = new ArrayList();

    public final void loadHistory() {
        // The position resets on every call, but once the list holds words it is not queried
        // again, so later history entries are not picked up.
        position = 0;

        if (historyWords == null) {
            return;
        }

        WordDatabase db = WordDatabase.getExistingInstance();

        if (db == null) {
            return;
        }

        if (historyWords.size() > 0) {
            return;
        }

        Cursor cursor = null;

        try {
            cursor = db.rawQuery(
                    "select word from wn_history_new order by ins_time desc limit 50"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor == null) {
            return;
        }

        try {
            while (cursor.moveToNext()) {
                historyWords.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        cursor.close();
    }

    /**
     * Throws IndexOutOfBoundsException when the position is outside the list; check hasCurrentWord
     * first.
     */
    public final String getCurrentWord() {
        return (String) historyWords.get(position);
    }

    public final boolean hasCurrentWord() {
        return position < historyWords.size() && position >= 0;
    }

    public final void setArrowViews(
            View leftArrow,
            View rightArrow
    ) {
        this.leftArrowView = leftArrow;
        this.rightArrowView = rightArrow;
    }

    public final void updateArrowVisibility(final View leftArrow, final View rightArrow) {
        if (historyWords == null) {
            return;
        }

        if (leftArrow == null
                || rightArrow == null) {
            return;
        }

        // The left arrow hides at the oldest word and the right arrow at the newest, so with 3
        // words position 0 shows only left and position 2 only right. With an empty list, size
        // minus one is -1, so at position 0 the right arrow is hidden while the left one keeps its
        // previous visibility.
        if (position == historyWords.size() - 1) {
            leftArrow.setVisibility(View.INVISIBLE);
        }
        if (position == 0) {
            rightArrow.setVisibility(View.INVISIBLE);
        }
        if (position < historyWords.size() - 1) {
            leftArrow.setVisibility(View.VISIBLE);
        }
        if (position > 0) {
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

    // Current word update / replace
    public final void replaceCurrentWord(String word) {
        if (word != null && !word.trim().isEmpty() ) {
            if (historyWords == null) {
                return;
            }

            try {
                // remove(Object) drops the first equal entry, and the word is then inserted at the
                // current position; an index past the end throws and is ignored, which leaves the
                // word removed.
                historyWords.remove(word);
                historyWords.add(position, word);
            } catch (Exception e) {
            }
            try {
                refreshArrows();
            } catch (Exception e) {
            }
        }
    }

    public final void moveNext() {
        position++;
    }

    public final void movePrevious() {
        position--;
    }

    public final void refreshArrows() {
        updateArrowVisibility(
                leftArrowView,
                rightArrowView
        );
    }
}
