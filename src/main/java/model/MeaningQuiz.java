/*
 * Holds one question with its answer options and keeps each option's correct flag in step with the
 * list of correct indexes, while the user's ticks live on the options themselves. An answer is
 * judged by reading getSelectedAnswers against getCorrectIndexes, and any tick also turns the hint
 * on.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * A question on a word ("which is the meaning of the word?", or its synonym or antonym as the
 * question text says) with its options and the correct ones.
 */
public class MeaningQuiz {
    private final String word;
    private final String question;
    private final List<AnswerOption> options;
    private int[] correctIndexes;

    public MeaningQuiz(String word, List<AnswerOption> options, int[] correctIndexes) {
        // The word doubles as the question text.
        this(word, word, options, correctIndexes);
    }

    public MeaningQuiz(String word, String question, List<AnswerOption> options, int[] correctIndexes) {
        this.word = word;
        this.question = question;
        // A null list becomes an empty one, so the loops below never meet null.
        this.options = options == null ? new ArrayList<AnswerOption>() : options;
        // Runs after options is set, because it writes the correct flags onto the options.
        setCorrectIndexes(correctIndexes);
    }

    public String getWord() {
        return word;
    }

    public String getQuestion() {
        return question;
    }

    public List<AnswerOption> getOptions() {
        return options;
    }

    public int[] getCorrectIndexes() {
        // This getter and the two below all hand back the stored array itself, not a copy.
        return correctIndexes;
    }

    public int[] getCorrectIndices() {
        return correctIndexes;
    }

    public int[] getAnswerPositions() {
        return correctIndexes;
    }

    public void setCorrectIndexes(int[] correctIndexes) {
        // Every flag is cleared first, so options no longer listed stop being correct; an index
        // outside the list is skipped, e.g. four options with {1, 5} marks only option 1.
        this.correctIndexes = correctIndexes == null ? new int[0] : correctIndexes;
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setCorrect(false);
        }
        for (int index : this.correctIndexes) {
            if (index >= 0 && index < options.size()) {
                options.get(index).setCorrect(true);
            }
        }
    }

    /** Ticks or unticks an option. */
    public void selectOption(int index) {
        AnswerOption option = options.get(index);
        // An index outside the list throws; a second call on the same index unticks it.
        option.setChecked(!option.isChecked());
    }

    /** The ticked options, in ascending order. */
    public int[] getSelectedAnswers() {
        // The first pass counts the ticks to size the array, the second fills it in list order.
        int count = 0;
        for (AnswerOption option : options) {
            if (option.isChecked()) count++;
        }
        int[] selected = new int[count];
        int n = 0;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isChecked()) selected[n++] = i;
        }
        return selected;
    }

    /** A question shows its hint once an option has been ticked. */
    public boolean isHinted() {
        return getSelectedAnswers().length > 0;
    }
}
