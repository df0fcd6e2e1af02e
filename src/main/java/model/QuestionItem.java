/*
 * Home-feed card of type 1004 holding one quiz and whether it has been answered; installing a quiz
 * through setQuiz or setWord always clears the answered flag, and markAnswered sets it until the
 * next quiz.
 */
package model;

/** The quiz question card of the home feed (type 1004). */
public class QuestionItem extends FeedItem {
    public static final int TYPE_QUESTION = 1004;

    private MeaningQuiz quiz;
    private boolean answered;

    public QuestionItem() {
        super(TYPE_QUESTION);
    }

    public MeaningQuiz getQuiz() {
        return quiz;
    }

    public MeaningQuiz getQuestion() {
        return quiz;
    }

    public void setQuiz(MeaningQuiz quiz) {
        this.quiz = quiz;
        // Cleared so the flag never carries over from the previous quiz.
        this.answered = false;
    }

    public void setWord(MeaningQuiz quiz) {
        setQuiz(quiz);
    }

    public boolean isAnswered() {
        return answered;
    }

    public void markAnswered() {
        answered = true;
    }
}
