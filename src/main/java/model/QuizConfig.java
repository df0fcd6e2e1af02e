/*
 * Keeps four per-type counts in a fixed array indexed 0 to 3; the total is derived on each call by
 * adding them.
 */
package model;

/**
 * How many questions a quiz asks of each type: meaning, synonym, antonym and grammar. The count
 * is their sum; a quiz with no type checked asks none.
 */
public class QuizConfig {
    private final int[] typeCounts;

    public QuizConfig(int questionCount) {
        // All questions go to the meaning slot; the other three are 0.
        this(questionCount, 0, 0, 0);
    }

    public QuizConfig(int meaningCount, int synonymCount, int antonymCount, int grammarCount) {
        this.typeCounts = new int[]{meaningCount, synonymCount, antonymCount, grammarCount};
    }

    public int getQuestionCount() {
        // For example counts 5, 3, 2 and 0 give 10.
        return typeCounts[0] + typeCounts[1] + typeCounts[2] + typeCounts[3];
    }

    /** The count of one type: 0 meaning, 1 synonym, 2 antonym, 3 grammar. */
    public int getTypeCount(int type) {
        // A type outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return typeCounts[type];
    }
}
