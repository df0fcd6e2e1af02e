/*
 * Runs a multiple-choice quiz over AppConstants.quizQuestions in levels of ten questions,
 * switching among four panels: level start, question, answer and completion. Progress is read from
 * and handed to l_2 under four keys: b65 is the current question index, b66 a digit string with
 * one '0' or '1' per question of the current level, b67 the level index, and b68 a finished flag.
 * An option click goes to showAnswer, which marks the digit, advances b65 and flips the layout;
 * the next button goes to onBacktoNewQuestion, which either moves to the next level or returns to
 * checkProgress and showQuestion. The field visibleDigits is shared by every digit-string read and
 * must be set by updateProgressMax whenever b67 changes.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdLoader;
import app.ads.banner.InterstitialAdManager;
import app.ripple.ThemeIconDrawable;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import constants.ResourceConstants;

public class QuizActivity extends AppCompatActivity {


    TextView wrongAnsTitle;
    TextView ansTitle;
    TextView ansText;
    TextView detailsText;
    TextView meaningText;
    TextView ansQuestionText;

    View questionLayout ;
    View ansLayout;
    View initialLayout ;
    View completeLayout ;

    RelativeLayout mainLayout;

    TextView questionText;
    TextView option1Text;
    TextView option2Text;
    TextView option3Text;
    TextView option4Text;
    TextView titleText;

    TextView initialTitle;
    TextView resetText;
    TextView yesText;
    TextView noText;
    TextView continueText;
    TextView initialYesText;
    TextView initialNoText;


    /**
     * Pixel text sizes from AppConfig, applied with COMPLEX_UNIT_PX to every text view found in
     * onCreate.
     */
    AppConfig textSizes;
    TextView remainingText;
    TextView nextButton;

    private com.rey.material.app.BottomSheetDialog infoDialog;
    View infoView;

    private BannerAdLoader adHolder;

    SeekBar progressBar;
    /**
     * While true, checkProgress shows the level start screen even if the level still has
     * unanswered questions; it is cleared on first use and set again by onResetClick.
     */
    public boolean firstLaunch = true;

    /**
     * The row of level bars built in onCreate; showInitialScreen paints those before index b67 in
     * the finish color.
     */
    TextView[] levelViews;

    /**
     * How many leading digits of the b66 string belong to the current level: 10, or fewer on a
     * short last level. Every substring(0, visibleDigits) depends on it, and the default string
     * has twenty characters, so it must stay between 0 and 20.
     */
    int visibleDigits  = 10;

    /** Levels of ten questions of AppConstants.quizQuestions; the last may hold fewer. */
    static final int LEVELS = (AppConstants.quizQuestions.length + 9) / 10;

    /**
     * If option parses as an int it is used as a question index n, and the result is the entry of
     * question n in the column named by n's column 5. For "3", with quizQuestions[3][5] equal to
     * "2", it returns quizQuestions[3][2]. Plain text, or an index or column out of range, throws,
     * and the option comes back unchanged.
     */
    public static String resolveOption(String option){
        try{
            int correctNum = Integer.parseInt(option);
            int col = Integer.parseInt(AppConstants.quizQuestions[correctNum][5]);
            return AppConstants.quizQuestions[correctNum][col];
        }catch(Exception ex){
            return option;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, as requestWindowFeature below must also do, since window
        // features have to be requested before content is set.
        DictionaryUtils.setupActivity(this);

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A null action bar throws a NullPointerException here, which the catch swallows.
            getSupportActionBar().hide();
        } catch (Exception ex) {
            // the title bar may not be removable here
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz);

        textSizes = AppConfig.getInstance(this);

        questionLayout = findViewById(R.id.display_question_layout);
        ansLayout = findViewById(R.id.display_ans_layout) ;
        initialLayout = findViewById(R.id.display_initial_layout);
        completeLayout = findViewById(R.id.display_complete_layout);

        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        progressBar = ((SeekBar)findViewById(R.id.seekBar1));

        titleText = ((TextView)findViewById(R.id.title));

        questionText = ((TextView)findViewById(R.id.id_level_game_question));
        option1Text = ((TextView)findViewById(R.id.id_level_game_option_1));
        option2Text = ((TextView)findViewById(R.id.id_level_game_option_2));
        option3Text = ((TextView)findViewById(R.id.id_level_game_option_3));
        option4Text = ((TextView)findViewById(R.id.id_level_game_option_4));

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeTitleTextSize);
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeWordTextSize);
        option1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.optionTextSize);
        option2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.optionTextSize);
        option3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.optionTextSize);
        option4Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.optionTextSize);
        remainingText = ((TextView)findViewById(R.id.remaining_question_to_ans));

        wrongAnsTitle = ((TextView)findViewById(R.id.game_level_ans_wrong_title));
        ansTitle = ((TextView)findViewById(R.id.game_level_ans_title));
        ansText = ((TextView)findViewById(R.id.game_level_ans));
        meaningText = ((TextView)findViewById(R.id.game_level_ans_bangla_meaning));
        detailsText = ((TextView)findViewById(R.id.game_level_ans_details));
        ansQuestionText = ((TextView)findViewById(R.id.id_level_game_ans_question));
        nextButton = ((TextView)findViewById(R.id.nextQuestion));

        wrongAnsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeTitleTextSize);
        ansTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeTitleTextSize);
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeTitleTextSize);
        ansQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeMeaningTextSize);
        ansText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeMeaningTextSize);
        meaningText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeMeaningTextSize);
        detailsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.optionTextSize);

        initialTitle = ((TextView)findViewById(R.id.initial_level_title));
        resetText = ((TextView)findViewById(R.id.reset_quiz));
        yesText = ((TextView)findViewById(R.id.yes));
        noText = ((TextView)findViewById(R.id.no));
        continueText = ((TextView)findViewById(R.id.quiz_continue));
        initialYesText = ((TextView)findViewById(R.id.initial_yes));
        initialNoText = ((TextView)findViewById(R.id.initial_no));

        initialTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeSettingTextSize);
        resetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeSettingTextSize);
        yesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeSettingTextSize);
        noText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeSettingTextSize);
        continueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeSettingTextSize);
        initialYesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeSettingTextSize);
        initialNoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeSettingTextSize);

        remainingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.gameEndTextSize);

        LinearLayout bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        // Margins in LayoutParams are in pixels, so the bars are 2 px apart on every screen.
        layoutParams.leftMargin = 2;

        // One bar per level, for the questions in groups of ten, the last group holding the rest.
        // All bars share one weighted LayoutParams, so they split the row evenly.
        levelViews = new TextView[LEVELS];
        for (int i = 0; i < LEVELS; i++){
            levelViews[i] = new TextView(this);
            levelViews[i].setLayoutParams(layoutParams);
            levelViews[i].setBackgroundColor(getResources().getColor(R.color.level_intial_color));
            bottomLayout.addView(levelViews[i]);
        }

        // A true b68 goes straight to the completion screen; otherwise updateProgressMax must run
        // before checkProgress because it sets visibleDigits, which checkProgress uses to cut the
        // digit string.
        if (l_2.q(this, "b68", false)){
            showCompleteScreen();
        }else{
            updateProgressMax();
            checkProgress();
        }

        adHolder = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", (ViewGroup) findViewById(R.id.templateContainer));
    }

    private void checkProgress(){
        String gameOption = l_2.z(this, "b66", "00000000000000000000");
        String gameOptionVisible = gameOption.substring(0, visibleDigits);
        // A level with no '0' left in its visible digits is complete, so the start screen is shown
        // for it, as it is on the first pass after launch or reset.
        if ((!gameOptionVisible.contains("0") || (firstLaunch))){
            firstLaunch = false;
            showInitialScreen();
        }else{
            if (isGameFinished()){
                showCompleteScreen();
            }else{
                showQuestion();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        try{
            // Wrapped so that an ad failure cannot stop the back navigation that follows.
            InterstitialAdManager.getInstance().reloadIfDue();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume(){
        super.onResume();
    }

    @Override
    protected final void onDestroy() {

        String value = l_2.z(this, "b66", "00000000000000000000");
        String s = value.substring(0, visibleDigits);
        // Only when the current level is fully answered: a finished game passes true for b68,
        // otherwise b67 plus one is passed for b67.
        if (!s.contains("0")){
            if (isGameFinished()){
                l_2.U(this, "b68", true);
            }else{
                l_2.S(this, l_2.t(this, 0, "b67") + 1, "b67");
            }
        }

        // release ad resources
        if (adHolder != null) adHolder.destroy();
        super.onDestroy();
    }

    public void onLevelGameOptionClick(View v){
        try{
            // The clicked view's tag is the option number; a null or non-numeric tag throws, the
            // trace is printed and no answer is shown.
            int selectedOption = Integer.parseInt(v.getTag().toString());
            showAnswer(selectedOption);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void onResetClick(View v){
        l_2.V(this, "b67");
        l_2.V(this, "b65");
        l_2.V(this, "b66");
        l_2.V(this, "b68");
        // Must be reset before updateProgressMax, which only ever subtracts from visibleDigits, so
        // a short last level would otherwise leave it too small.
        visibleDigits = 10;
        updateProgressMax();
        for (int i = 0; i < LEVELS; i++){
            levelViews[i].setBackgroundColor(getResources().getColor(R.color.level_intial_color));
        }
        // Forces checkProgress to show the level start screen rather than a question.
        firstLaunch = true;
        checkProgress();
    }

    public void onViewClick(View v){
    }

    public void onYesClick(View v){
        showQuestion();
    }

    public void onNoClick(View v){
        finish();
    }


    private boolean answerShown= false;

    /**
     * Static accessors that take the activity reach the private answerShown flag.
     */
    static boolean isAnswerShown(QuizActivity activity) {
        return activity.answerShown;
    }

    static void setAnswerShown(QuizActivity activity, boolean shown) {
        activity.answerShown = shown;
    }

    private void showAnswer(int selectedOption){
        int levelNum = l_2.t(this, 0, "b65");
        // Column 5 of a question holds the number of the correct option column, compared with the
        // clicked option number.
        int correctNum = Integer.parseInt(AppConstants.quizQuestions[levelNum][5]);
        if (correctNum == selectedOption){
            ansTitle.setVisibility(View.VISIBLE);
            wrongAnsTitle.setVisibility(View.INVISIBLE);
            // mark this question as answered in the level's progress string
            String gameOption = l_2.z(this, "b66", "00000000000000000000");
            // Each question has one digit at its position within the level: question 23 uses index
            // 3.
            int index = levelNum%10;
            gameOption = gameOption.substring(0,index) + "1" + gameOption.substring(index + 1);
            l_2.T(this, "b66", gameOption);
        }else{
            ansTitle.setVisibility(View.INVISIBLE);
            wrongAnsTitle.setVisibility(View.VISIBLE);
        }
        ansQuestionText.setText(AppConstants.quizQuestions[levelNum][0]);
        // The answer shown is the entry in the correct column, passed through resolveOption in
        // case it is itself an index.
        ansText.setText(resolveOption(AppConstants.quizQuestions[levelNum][Integer.parseInt(AppConstants.quizQuestions[levelNum][5])]));
        String correctAns = AppConstants.quizQuestions[levelNum][0];
        // Details and meaning are both looked up by the question text in column 0; a missing
        // detail keeps its space (INVISIBLE) while a missing meaning gives it up (GONE).
        String details = DictionaryUtils.getDetails(DictionaryUtils.getDictionary(this), correctAns);
        if (details == null){
            detailsText.setVisibility(View.INVISIBLE);
        }else{
            detailsText.setVisibility(View.VISIBLE);
            detailsText.setText("Details: " + details);
        }
        // Counted after the digit is set, so a correct last answer gives 0 and the completion
        // message.
        int remaining = countUnanswered();
        remainingText.setText(remaining == 0 ? "Congratulation you have completed this level"
                : remaining == 1 ? "One more question remaining"
                : remaining + " questions remaining to complete this level");
        String correctBng = AppConstants.quizQuestions[levelNum][0];
        String meaning = DictionaryUtils.getMeaning(DictionaryUtils.getDictionary(this), correctBng);
        if (meaning == null){
            meaningText.setVisibility(View.GONE);
        }else{
            meaningText.setVisibility(View.VISIBLE);
            meaningText.setText("Meaning: " + meaning);
        }

        // Progress is the number of answered questions: with 10 visible digits and 6 zeros it is
        // 4.
        progressBar.setProgress(visibleDigits - 0 - countUnanswered());
        // b65 advances after a wrong answer too, so the next showQuestion starts at the following
        // question and the missed one is found again by the search there.
        l_2.S(this, levelNum + 1, "b65");

        animateFlip(mainLayout);
    }

    private void animateFlip(RelativeLayout rLayout){
        Animation out = AnimationUtils.loadAnimation(rLayout.getContext(), R.anim.flip1);
        Animation in = AnimationUtils.loadAnimation(rLayout.getContext(), R.anim.flip2);

        // QuizAnimationListener receives the layout and the incoming animation to use once the
        // outgoing flip ends.
        out.setAnimationListener(new QuizAnimationListener(this, rLayout, in));

        rLayout.startAnimation(out);
    }

    /**
     * This show the next question
     *
     * @param v
     */
    public void onBacktoNewQuestion(View v){

        String gameLevelValue = l_2.z(this, "b66", "00000000000000000000");
        // Only a level with every visible digit at '1' moves on; otherwise checkProgress picks the
        // next unanswered question.
        if (!gameLevelValue.substring(0, visibleDigits).contains("0")){
            if (isGameFinished()){
                l_2.U(this, "b68", true);
                showCompleteScreen();
            }else{
                //This is where next level is set
                int levelNumber = l_2.t(this, 0, "b67");
                l_2.S(this, levelNumber + 1, "b67");
                // b65 is set to the first question of the new level: moving from level 0 to 1
                // gives 10.
                int levelGoTo = l_2.t(this, 0, "b67") * 10;
                l_2.S(this, levelGoTo, "b65");
                // Called after b67 changes so visibleDigits matches the new level before any digit
                // string is read.
                updateProgressMax();
                showInitialScreen();
            }
        }else{
            checkProgress();
        }

        // Every path ends with the flip, whichever screen was chosen.
        animateFlip(mainLayout);
    }

    public void onShowInfoClick(View v){
        infoDialog = new com.rey.material.app.BottomSheetDialog(this);
        infoDialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.quiz_help, null);
        ThemeIconDrawable background = new ThemeIconDrawable();
        int defaultValue = ResourceConstants.DEFAULT_VALUE;
        view.setBackground(background);
        infoDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // The bottom margin is a fraction of screen height: 48 dp is 144 px at density 3, and on a
        // 2400 px screen that gives 0.06.
        infoDialog.getWindow().getAttributes().verticalMargin = DictionaryUtils.dpToPx(getResources(), 48) / (float) getResources().getDisplayMetrics().heightPixels;
        com.rey.material.app.BottomSheetDialog tempDialog = infoDialog;
        tempDialog.contentView(view);
        tempDialog.show();
        // The inflated help view is kept in infoView after the dialog is shown.
        infoView = view;
    }

    public void onCloseBottomSheet(View v){
        try{
            if (infoDialog != null){
                infoDialog.dismiss();
                // Set to null so a second close does nothing.
                infoDialog = null;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public final void showQuestion(){
        questionLayout.setVisibility(View.VISIBLE);
        ansLayout.setVisibility(View.INVISIBLE);
        initialLayout.setVisibility(View.INVISIBLE);
        completeLayout.setVisibility(View.INVISIBLE);
        // b65 is the candidate question; it is kept if its digit is still '0' and it lies below
        // the end of the current level.
        int levelNum = l_2.t(this, 0, "b65");
        String gameLevelValue = l_2.z(this, "b66", "00000000000000000000");
        boolean levelAvailable = gameLevelValue
                .substring(0, visibleDigits)
                .contains("0");
        if (levelAvailable) {
            if (!isLevelAvailable(levelNum)) {
                // Otherwise the search runs over the current level, from levelNumber (b67 times
                // 10) up to levelGoTo.
                boolean hasAnyLevel = false;
                int levelNumber = l_2.t(this, 0, "b67") * 10;
                int levelGoTo = levelNumber + 10;
                // The last level ends at the last question rather than at a full ten.
                if (levelGoTo > AppConstants.quizQuestions.length)
                    levelGoTo = AppConstants.quizQuestions.length;
                // search onwards from the current question first
                for (; levelNum < levelGoTo; levelNum++) {
                    // The first pass checks from the current question to the level's end: in level
                    // 1 with b65 at 17, it tries 17, 18 and 19.
                    if (isLevelAvailable(levelNum)) {
                        hasAnyLevel = true;
                        l_2.S(this, levelNum, "b65");
                        break;
                    }
                }
                // then from the start of the level
                if (!hasAnyLevel) {
                    // The second pass wraps to the level's start, so in that example questions 10
                    // to 16 are tried next.
                    for (levelNum = levelNumber; levelNum < levelGoTo; levelNum++) {
                        if (isLevelAvailable(levelNum)) {
                            hasAnyLevel = true;
                            l_2.S(this, levelNum, "b65");
                            break;
                        }
                    }
                }
                if (!hasAnyLevel) {
                    for (levelNum = levelNumber; levelNum < levelGoTo; levelNum++) {
                        if (isLevelAvailable(levelNum)) {
                            hasAnyLevel = true;
                            l_2.S(this, levelNum, "b65");
                            break;
                        }
                    }
                }
                // No unanswered question was found in the level.
                if (!hasAnyLevel) {
                    levelNum = -1;
                }
            }
        }else{
            // Every visible digit is '1', so the level has no question left to show.
            levelNum = -1;
        }

        // Columns 1 to 4 are the options, each resolved in case it refers to another question.
        if (levelNum >= 0){
            questionText.setText(AppConstants.quizQuestions[levelNum][0]);
            option1Text.setText(resolveOption(AppConstants.quizQuestions[levelNum][1]));
            option2Text.setText(resolveOption(AppConstants.quizQuestions[levelNum][2]));
            option3Text.setText(resolveOption(AppConstants.quizQuestions[levelNum][3]));
            option4Text.setText(resolveOption(AppConstants.quizQuestions[levelNum][4]));
        }else{
            // With no question to show, b67 is advanced and visibleDigits recomputed before the
            // start screen of the next level is shown.
            int nextLevel = l_2.t(this, 0, "b67") + 1;
            l_2.S(this, nextLevel, "b67");
            updateProgressMax();
            showInitialScreen();
        }
    }

    /**
     * True only when the visible digits are all '1' and this is the last level: (level + 1) * 10
     * reaches the number of questions.
     */
    public final boolean isGameFinished(){
        String gameLevelValue = l_2.z(this, "b66", "00000000000000000000");
        int levelNum = l_2.t(this, 0, "b67");
        // With 25 questions, level 2 gives 3 * 10 = 30 >= 25 and can finish, while level 1 gives
        // 20, which is below 25.
        return (!(gameLevelValue.substring(0, visibleDigits)).contains("0") && (levelNum + 1) * 10 >= AppConstants.quizQuestions.length);
    }

    /**
     * False at or beyond the end of the current level, which is capped at the number of questions. Otherwise true
     * unless the question's digit, at index levelNumber % 10, is '1'.
     */
    public final boolean isLevelAvailable(int levelNumber){
        int levelGoTo = l_2.t(this, 0, "b67");

        // The current level ends at (b67 * 10) + 10; with 25 questions at level 2 that is 30,
        // capped to 25, so index 25 returns false.
        int higherLimit = (levelGoTo * 10) + 10;
        if (higherLimit > AppConstants.quizQuestions.length){
            higherLimit = AppConstants.quizQuestions.length;
        }
        if (levelNumber >= higherLimit){
            return false;
        }
        String str = l_2.z(this, "b66", "00000000000000000000");
        // Only the digit is checked; the level's lower end is not, so an index from an earlier
        // level maps onto the same digit position.
        return str.toCharArray()[levelNumber%10] != '1';
    }

    /**
     * Tells the number of questions of the level not yet answered correctly
     * @return
     */
    public final int countUnanswered(){
        String sampleStr = l_2.z(this, "b66", "00000000000000000000");
        sampleStr = sampleStr.substring(0, visibleDigits);
        // The length lost by removing every '0' is the number of '0's: "1101100000" gives 10 - 4 =
        // 6.
        return sampleStr.length() - sampleStr.replace("0","").length();
    }

    public final void updateProgressMax(){
        int levelGoTo = l_2.t(this, 0, "b67");
        levelGoTo = (levelGoTo + 1) * 10;
        // On the last level the end can run past the last question, so the overflow is taken off:
        // with 25 questions, level 2 gives (2 + 1) * 10 = 30, and 10 - 5 leaves 5 visible digits.
        if (levelGoTo >= AppConstants.quizQuestions.length){
            // visibleDigits is reduced from its current value rather than from 10, so a second
            // call on the last level reduces it again.
            visibleDigits = visibleDigits - (levelGoTo - AppConstants.quizQuestions.length);
        }
        String sampleStr = l_2.z(this, "b66", "00000000000000000000").substring(0, visibleDigits);
        // A fully answered visible part is passed to l_2.V under b66 before the new level starts.
        if (!sampleStr.contains("0")){
            l_2.V(this, "b66");
        }
        // The bar's maximum matches the number of questions in the level, so showAnswer's answered
        // count fills it exactly.
        progressBar.setMax(visibleDigits);
    }

    public final void showInitialScreen(){
        questionLayout.setVisibility(View.INVISIBLE);
        ansLayout.setVisibility(View.INVISIBLE);
        initialLayout.setVisibility(View.VISIBLE);
        completeLayout.setVisibility(View.INVISIBLE);
        TextView levelTextView = ((TextView)findViewById(R.id.initial_level_title));
        // Levels are shown from 1, so b67 of 0 reads "level 1 of" LEVELS.
        levelTextView.setText("You are now on level " + (l_2.t(this, 0, "b67") + 1) + " of " + LEVELS);
        int levelTo = l_2.t(this, 0, "b67");
        // Bars are only painted here; apart from onResetClick nothing sets them back to the
        // initial color.
        for(int i = 0; i < levelTo; i++){
            levelViews[i].setBackgroundColor(getResources().getColor(R.color.level_finish_color));
        }
    }

    /**
     * Every call adds another LEVELS finished bars to final_bottom_layout.
     */
    public final void showCompleteScreen(){
        questionLayout.setVisibility(View.INVISIBLE);
        ansLayout.setVisibility(View.INVISIBLE);
        initialLayout.setVisibility(View.INVISIBLE);

        // These bars go into a separate row from levelViews and all share one weighted
        // LayoutParams.
        LinearLayout bottomLayout = (LinearLayout)findViewById(R.id.final_bottom_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.leftMargin = 2;

        for (int i = 0; i < LEVELS; i++){
            TextView testView = new TextView(this);
            testView.setLayoutParams(layoutParams);
            testView.setBackgroundColor(getResources().getColor(R.color.level_finish_color));
            bottomLayout.addView(testView);
        }

        // The completion layout is shown only after the other three are hidden and its bars are
        // added.
        completeLayout.setVisibility(View.VISIBLE);
    }

}
