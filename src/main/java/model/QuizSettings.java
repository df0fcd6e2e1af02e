/*
 * Reads the stored question source once in the constructor and keeps it, so a setting changed
 * later is only seen by a new instance.
 */
package model;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;

/** The MCQ test's settings: the chosen question source ("k107", 0 by default). */
public class QuizSettings {
    private final int quizMode;

    public QuizSettings(Context context) {
        this.quizMode = l_2.t(context, 0, "k107");
    }

    public int getQuizMode() {
        return quizMode;
    }
}
