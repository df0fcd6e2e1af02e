/*
 * Runs a timed multiple-choice quiz for one chapter and scores it in a bottom sheet. onCreate
 * reads the "chapter" and "type" extras into a PracticeTestFragment, which owns the McqAdapter
 * whose QuestionSet items the click handlers read and change. The time limit is one minute per
 * question from QuestionBank. A java.util.Timer drives ElapsedTimeTask, and startTimer,
 * cancelTimer, showAns and the result handlers start or stop it. The result sheet's view is kept
 * in resultView, which showResult fills and which closing the sheet clears.
 */
package com.dalmelia.android.tool.grammar;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.List;
import java.util.Timer;

import ads.BannerAdLoader;
import app.ripple.ThemeIconDrawable;
import questionbank.QuestionBank;
import mcq.QuestionOption;
import mcq.QuestionSet;

public class PracticeTestAdvance extends FragmentActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * questionType comes from the "type" extra, -1 when absent, and becomes the fragment's
     * setIndex.
     */
    int questionType = 0;
    int chapter = 0;
    View resultView;
    int totalSeconds;
    Timer timer;
    /**
     * elapsedSeconds is read by showResult and onShowResultClick; onGenerateQuestionAgain sets it
     * to -1.
     */
    int elapsedSeconds;
    int questionCount;
    private com.rey.material.app.BottomSheetDialog resultDialog;
    private BannerAdLoader adView;
    PracticeTestFragment quizFragment;

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        com.google.android.play.core.splitcompat.SplitCompat.install(this);
        com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_advance_mcq);
        DictionaryUtils.keepScreenOn(this);
        questionType = this.getIntent().getIntExtra("type", -1);
        chapter = this.getIntent().getIntExtra("chapter", 0);
        quizFragment = new PracticeTestFragment();
        quizFragment.setIndex = questionType;
        quizFragment.testId = chapter;
        // Only a fresh start adds the fragment, tagged with its class name. After a restore, the
        // existing fragment is found by that tag and reused, so a second copy is not stacked on
        // android.R.id.content.
        if(savedInstanceState == null){
            FragmentTransaction fragmentManager = this.getSupportFragmentManager().beginTransaction();
            fragmentManager.replace(android.R.id.content, quizFragment, PracticeTestFragment.class.getName());
            fragmentManager.commit();
        } else {
            PracticeTestFragment restored = (PracticeTestFragment) getSupportFragmentManager()
                    .findFragmentByTag(PracticeTestFragment.class.getName());
            if (restored != null) {
                // The restored fragment gets the current extras again before it takes the place of
                // the new, unattached one.
                restored.setIndex = questionType;
                restored.testId = chapter;
                quizFragment = restored;
            }
        }

        /* total question set*/
        QuestionBank bank = QuestionBank.getInstance();
        // The count uses chapter, not questionType; 10 questions give totalSeconds = 600.
        questionCount = bank.getQuestions(chapter).length;

        /* total time */
        totalSeconds = questionCount * 60;
        ViewGroup adContaner = findViewById(R.id.templateContainer);
        adView = new BannerAdLoader(this, "YOUR_AD_UNIT_ID", adContaner);
    }

    @Override
    protected final void onDestroy() {
        cancelTimer();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public final void startTimer() {
        // The timer starts only when the adapter exists and has more than one item. Any earlier
        // timer is cancelled first, so only one runs.
        boolean quiz = quizFragment.adapter != null && quizFragment.adapter.getItemCount() > 1;
        if(!quiz)
            return;
        cancelTimer();
        timer = new Timer();
        // ElapsedTimeTask first runs after 1000 ms and then every 1000 ms, on the Timer's own
        // background thread, not the UI thread.
        timer.schedule(new ElapsedTimeTask(this), 1000, 1000);
    }

    public final void cancelTimer() {
        // Nulling the field makes a second call do nothing, so startTimer and onDestroy can call
        // it freely.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void onSettingQuestionTypeRadioButton(View view) {
    }

    public void onSettingRadioClick(View view) {
        int type = Integer.parseInt(view.getTag().toString());
        boolean[] checked = new boolean[6];
        checked[type - 1] = true;
        throw null;
    }

    public void showAns(View view) {
        // Requires quizFragment.adapter to exist. Answers are revealed, any result sheet is
        // closed, the timer stops and the clock shows 00:00.
        quizFragment.adapter.showAnswers = true;
        quizFragment.adapter.notifyDataSetChanged();
        onCloseMCQResultBootmSheet(null);
        cancelTimer();
        quizFragment.timeRemainingText.setText("00:00");
    }

    public void onSettingOption(View view) {
        // When the fragment's phase is 1, the settings popup is not shown.
        boolean show = quizFragment.phase == 1;
        if (show) return;
        showPopup(view);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so back does not leave. Instead it stops the timer
        // and reuses the result sheet, with only mcq_linear4 shown and an exit question.
        cancelTimer();
        showResultDialog();
        if(resultView != null){
            resultView.findViewById(R.id.linear0).setVisibility(View.GONE);
            resultView.findViewById(R.id.mcq_linear1).setVisibility(View.GONE);
            resultView.findViewById(R.id.mcq_linear2).setVisibility(View.GONE);
            resultView.findViewById(R.id.mcq_linear3).setVisibility(View.GONE);
            resultView.findViewById(R.id.mcq_linear4).setVisibility(View.VISIBLE);
            TextView info = resultView.findViewById(R.id.tv_time_remaining);
            info.setText("Do you want to Exit?");
        }
    }

    public void onShowResultClick(View view) {
        // Nothing happens while phase is 1. Otherwise the timer stops before the sheet opens, so
        // the reported time no longer changes.
        boolean result = quizFragment.phase == 1;
        if (result) return;
        cancelTimer();
        showResultDialog();
        if(quizFragment.adapter.showAnswers){
            showResult(questionCount, elapsedSeconds, "Your time is finished");
        } else {
            // Remaining time is the one-minute-per-question limit minus elapsed time: 10 questions
            // and 125 seconds leave 475. The formatted text must contain a colon, or info[1]
            // throws ArrayIndexOutOfBoundsException.
            int remainingSeconds = (questionCount * 60) - elapsedSeconds;
            String time = DictionaryUtils.formatDuration(remainingSeconds);
            String[] info = time.split(":");
            String m = info[0];
            String s = info[1];
            m = DictionaryUtils.formatMinutes(m);
            s = DictionaryUtils.formatSeconds(s);
            time = "You have " + m + " and " + s;
            showResult(questionCount, elapsedSeconds, time);
        }
    }

    public void onOptionClick(View view) {
        // The tag is "question:option", so "3:1" selects option 1 of question 3.
        String[] tag = view.getTag().toString().split(":");
        McqAdapter adapter = quizFragment.adapter;
        int questionIndex = Integer.parseInt(tag[0]);
        // A question that already has a wrong selection accepts no further choice, and once
        // answers are shown no selection is made.
        if (((QuestionSet) adapter.items.get(questionIndex)).hasWrongSelection()) {
            DictionaryUtils.showToast(this, 1, "Already a wrong answer selected");
            return;
        }
        if (quizFragment.adapter.showAnswers) {
            DictionaryUtils.showToast(this, 1, "Sorry, your time is finished");
        } else {
            String[] selection = view.getTag().toString().split(":");
            McqAdapter current = quizFragment.adapter;
            int question = Integer.parseInt(selection[0]);
            int option = Integer.parseInt(selection[1]);
            ((QuestionSet) current.items.get(question)).select(option);
            // Adapter rows sit one past the list index, so question 3 refreshes row 4.
            current.notifyItemChanged(question + 1);
        }
    }

    public final void showResult(int questionCount, int elapsedSeconds, String text){
        // Does nothing once resultView is null, for example after the sheet has been closed.
        if(resultView == null) return;

        TextView time = resultView.findViewById(R.id.tv_time_remaining);
        time.setText(text);

        String question = "Total question was " + questionCount;
        TextView questionView = resultView.findViewById(R.id.tv_number_of_question);
        questionView.setText(question);

        TextView scoreView = resultView.findViewById(R.id.tv_score);
        StringBuilder scoreBuffer = new StringBuilder();
        scoreBuffer.append("Your score is ");

        int score = 0;
        List<QuestionSet> questions = quizFragment.adapter.items;
        // A question scores only if exactly its answer options are selected. The walk expects
        // answers in ascending option order. With 4 options, answers [1,3] and options 1 and 3
        // selected, k reaches 2 and the question counts. Selecting only option 1 fails at j=3,
        // also selecting option 0 fails at j=0, and answers stored as [3,1] fail at j=1.
        for(int i=0;i<questions.size();i++) {
            List<QuestionOption> options = questions.get(i).getOptions();
            int[] answers = questions.get(i).getAnswers();

            boolean correct = true;
            int j = 0;
            int k = 0;
            while (j < options.size()) {
                if (k < answers.length) {
                    if (answers[k] == j) {
                        if (options.get(j).isSelected() == true) {
                            k++;
                        } else {
                            correct = false;
                            break;
                        }
                    } else if (options.get(j).isSelected() == true) {
                        correct = false;
                        break;
                    }
                } else {
                    if (options.get(j).isSelected() == true){
                        correct = false;
                        break;
                    }
                }
                j++;
            }
            if(correct)
                score++;
        }
        scoreBuffer.append(score);
        scoreView.setText(scoreBuffer.toString());

        // Splits the elapsed seconds into minutes and seconds, so 125 gives 2 and 5.
        int min = elapsedSeconds/60;
        int sec = elapsedSeconds - (min * 60);

        String minStr = DictionaryUtils.formatMinutes(""+min);
        String secStr = DictionaryUtils.formatSeconds(""+sec);

        String info = "You take " + minStr + " and " + secStr;

        TextView timeView = resultView.findViewById(R.id.tv_final_score_total_time);
        timeView.setText(info);
    }

    public void onCloseMCQResultBootmSheet(View view) {
        try {
            if (resultDialog != null) {
                resultDialog.dismiss();
                resultDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // resultView is cleared even when no dialog existed, so later showResult calls do nothing.
        resultView = null;
    }

    public void onFinishActivity(View view) {
        cancelTimer();
        this.finish();
    }

    public void onClickFinish(View view) {
        onCloseMCQResultBootmSheet(null);
        finish();
    }

    public final void showResultDialog(){
        try {
            // Any open sheet is dismissed first so that only one result dialog exists; exceptions
            // from dismiss are printed and otherwise ignored.
            if (resultDialog != null) {
                resultDialog.dismiss();
                resultDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultDialog = new com.rey.material.app.BottomSheetDialog(this);
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
        resultDialog.heightParam(-2);
        View view = LayoutInflater.from(this).inflate(R.layout.mcq_result_layout, null);
        ThemeIconDrawable background = new ThemeIconDrawable();
        int themeMode = DictionaryUtils.getThemeMode(this);
        view.setBackground(background);
        resultDialog.getWindow().getAttributes().gravity = Gravity.TOP;
        // verticalMargin is a fraction of the screen height: 48 dp in pixels divided by the
        // display height, so 144 px on a 2400 px screen gives 0.06.
        resultDialog.getWindow().getAttributes().verticalMargin =
                DictionaryUtils.dpToPx(getResources(),48) / (float) getResources().getDisplayMetrics().heightPixels;
        resultDialog.setOnDismissListener(new ResultDismissListener(this));
        resultDialog.contentView(view);
        resultDialog.show();
        resultView = view;
    }

    public void showPopup(View v) {
        PopupMenu question = DictionaryUtils.createPopupWindow(v, this);
        question.setOnMenuItemClickListener(this);
        question.getMenuInflater().inflate(R.menu.advance_mcq_menu, question.getMenu());
        // Only the item that changes the "a8" setting is shown. The default true hides completion,
        // and false hides instant_result.
        boolean flag = com.google.android.gms.internal.consent_sdk.l_2.q(this, "a8", true);
        if(flag)
            question.getMenu().findItem(R.id.completion).setVisible(false);
        else
            question.getMenu().findItem(R.id.instant_result).setVisible(false);
        question.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.instant_result) {
            // instant_result stores false under "a8" and completion stores true. Each sets the
            // adapter's showCorrect to the same value and redraws every row.
            com.google.android.gms.internal.consent_sdk.l_2.U(quizFragment.getActivity(), "a8", false);
            McqAdapter adapter = quizFragment.adapter;
            adapter.showCorrect = false;
            adapter.notifyDataSetChanged();
            return true;
        } else if(id == R.id.completion) {
            com.google.android.gms.internal.consent_sdk.l_2.U(quizFragment.getActivity(), "a8", true);
            McqAdapter adapter = quizFragment.adapter;
            adapter.showCorrect = true;
            adapter.notifyDataSetChanged();
            return true;
        } else if(item.getItemId() == R.id.ans) {
            showAns(null);
            return true;
        } else if(item.getItemId() == R.id.new_question) {
            onGenerateQuestionAgain(null);
            return true;
        } else if(item.getItemId() == R.id.id_grammar) {
            // id_grammar sets setIndex to 30 before regenerating, then falls through to return
            // false.
            quizFragment.setIndex = 30;
            onGenerateQuestionAgain(null);
        }
        return false;
    }

    public void onGenerateQuestionAgain(View view) {
        // After the fragment reloads, the count and time limit are recomputed for chapter, answers
        // are hidden, the sheet closes and elapsedSeconds is set to -1. The timer itself is not
        // restarted here.
        quizFragment.reloadQuestions();
        QuestionBank bank = QuestionBank.getInstance();
        questionCount = bank.getQuestions(chapter).length;
        totalSeconds = questionCount * 60;
        quizFragment.adapter.showAnswers = false;
        quizFragment.adapter.notifyDataSetChanged();
        onCloseMCQResultBootmSheet(null);
        elapsedSeconds = -1;
    }

}
