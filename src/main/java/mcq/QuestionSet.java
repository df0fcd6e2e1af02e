/*
 * Records a question's picks in the checked flags of its options and checks them against an array
 * of correct option indexes. Nothing here clears a pick, so selecting several options leaves all
 * of them checked. The list and array are stored as given.
 */
package mcq;

import java.util.List;

/** A grammar test question: its text, options and the indexes of the correct options. */
public class QuestionSet {
    private final String question;
    private final List<QuestionOption> options;
    /**
     * Positions in options; an out-of-range value simply never matches.
     */
    private final int[] answers;

    public QuestionSet(String question, List<QuestionOption> options, int[] answers) {
        this.question = question;
        this.options = options;
        this.answers = answers;
    }

    public String getQuestion() {
        return question;
    }

    public List<QuestionOption> getOptions() {
        return options;
    }

    public int[] getAnswers() {
        return answers;
    }

    /** Picks an option. */
    public void select(int index) {
        // An index outside the list throws IndexOutOfBoundsException, and earlier picks stay
        // checked.
        options.get(index).setChecked(true);
    }

    public boolean isAttempted() {
        for (QuestionOption option : options) {
            if (option.isChecked()) return true;
        }
        return false;
    }

    /** True once an option that is not a correct answer has been picked. */
    public boolean hasWrongSelection() {
        for (int i = 0; i < options.size(); i++) {
            // Correct picks alone, even if incomplete, give false: options 0 and 2 checked with
            // answers {0, 2, 3} returns false.
            if (options.get(i).isChecked() && !isAnswer(i)) return true;
        }
        return false;
    }

    private boolean isAnswer(int index) {
        for (int answer : answers) {
            if (answer == index) return true;
        }
        return false;
    }
}
