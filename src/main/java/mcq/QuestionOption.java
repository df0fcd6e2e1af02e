/*
 * Holds an option's fixed text and a checked flag that starts false; isChecked and isSelected both
 * read that same flag.
 */
package mcq;

/** One option of a grammar test question; checked once the user picks it. */
public class QuestionOption {
    private final String text;
    private boolean checked;

    public QuestionOption(String text) {
        this.text = text;
    }

    public String getText() {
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
}
