/*
 * Reads the saved per-type question counts once, in the constructor, and passes the meaning,
 * synonym, antonym and grammar counts to QuizConfig, which keeps them fixed for the object's life.
 */
package model;

import android.content.Context;

import mcq.QuestionTypeStats;
import mcq.SavedQuestionTypeStats;

/**
 * The MCQ test's questions per type: its count ("k51", 20 by default) shared over the checked
 * question types, as the question-type dialog shows them (mcq.SavedQuestionTypeStats).
 */
public class McqDataSource extends QuizConfig {

    public McqDataSource(Context context) {
        this(new SavedQuestionTypeStats(context));
    }

    private McqDataSource(QuestionTypeStats stats) {
        super(stats.getMeaningCount(), stats.getSynonymCount(), stats.getAntonymCount(), stats.getGrammarCount());
    }
}
