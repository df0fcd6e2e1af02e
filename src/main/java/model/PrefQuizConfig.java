/*
 * Reads the saved meaning, synonym and antonym counts once and hands them to QuizConfig; the
 * grammar count is always 0, so this test never asks grammar questions and its total is the sum of
 * the other three.
 */
package model;

import android.content.Context;

import selection.SavedUserSelection;
import selection.UserSelection;

/**
 * The spelling test's words per type: its count ("a25", 20 by default) shared over the checked
 * word types, as its word-type dialog shows them (selection.SavedUserSelection).
 */
public class PrefQuizConfig extends QuizConfig {

    public PrefQuizConfig(Context context) {
        this(new SavedUserSelection(context));
    }

    private PrefQuizConfig(UserSelection selection) {
        super(selection.getMeaningCount(), selection.getSynonymCount(), selection.getAntonymCount(), 0);
    }
}
