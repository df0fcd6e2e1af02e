/*
 * Holds an option's fixed text and two separate flags that both start false: checked for the
 * user's pick and correct for the right answer. getName and isSelected are aliases of getText and
 * isChecked.
 */
package model;

/** One option of a multiple-choice question. */
public class AnswerOption {
    private final String text;
    private boolean checked;
    private boolean correct;

    public AnswerOption(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
