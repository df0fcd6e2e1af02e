package model;

/** How many questions a quiz asks. */
public class QuizConfig {
    private final int questionCount;

    public QuizConfig(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }
}
