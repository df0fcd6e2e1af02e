/*
 * Orders score items or dictionary words depending on mode. For modes 0 to 3, compare casts its
 * arguments to ScoreItem and hands them to compareEntries; for any other mode it casts them to
 * WordEntry2 and compares their words ignoring case.
 */
package com.solrivo.android.main.activity;

import java.util.Comparator;

import model.ScoreItem;
import model.WordEntry2;

final class EntryComparator implements Comparator {
    public final int mode;

    public EntryComparator(int mode) {
        this.mode = mode;
    }

    public final int compareEntries(ScoreItem scoreItem, ScoreItem other) {
        int result;
        switch (this.mode) {
            case 0:
                return scoreItem.getName().compareToIgnoreCase(other.getName());
            case 1:
                // Higher scores sort first: for scores 90 and 70 this returns -1, putting 90
                // ahead, and equal scores give 0. Plain comparisons avoid the overflow a
                // subtraction could hit.
                if (scoreItem.getScore() < other.getScore()) {
                    result = 1;
                } else if (scoreItem.getScore() > other.getScore()) {
                    result = -1;
                } else {
                    result = 0;
                }
                return result;
            case 2:
                if (scoreItem.getCorrectCount() < other.getCorrectCount()) {
                    result = 1;
                } else if (scoreItem.getCorrectCount() > other.getCorrectCount()) {
                    result = -1;
                } else {
                    result = 0;
                }
                return result;
            default:
                // Mode 3 compares the name field directly rather than going through getName.
                return scoreItem.name.compareToIgnoreCase(other.name);
        }
    }

    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                return compareEntries((ScoreItem) first, (ScoreItem) second);
            case 1:
                return compareEntries((ScoreItem) first, (ScoreItem) second);
            case 2:
                return compareEntries((ScoreItem) first, (ScoreItem) second);
            case 3:
                return compareEntries((ScoreItem) first, (ScoreItem) second);
            default:
                return ((WordEntry2) first).getWord().compareToIgnoreCase(((WordEntry2) second).getWord());
        }
    }
}
