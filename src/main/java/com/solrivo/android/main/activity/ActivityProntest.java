/*
 * Runs a spoken pronunciation quiz: on request the current word is read aloud, the user's speech
 * is captured with the platform SpeechRecognizer, and the recognized phrases are scored against
 * that word. onContentReady sets up the result list and the animated RecognitionProgressView,
 * which receives the recognizer callbacks and passes them on to a SpeechListener, then starts
 * loading words on a background thread. Each result goes through onRecognitionResults, which
 * updates the shared score, life and combo fields, fills the result list and moves currentIndex
 * forward. Much of the UI work is handed to ProntestUpdateRunnable with a numeric code and posted
 * to a view, the UI thread or a new thread. The popup menu sets the word source and word count
 * through l_2.
 */
package com.solrivo.android.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech.Engine;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import java.util.ArrayList;

import adapters.VoiceSearchAdapter;
import ads.BannerAdLoader;
import model.WordEntry2;

public class ActivityProntest extends DBhandlerActivity implements
        PopupMenu.OnMenuItemClickListener {

    RecognitionProgressView progressView;
    Intent recognizerIntent;
    VoiceSearchAdapter resultAdapter;

    /**
     * Raw list whose elements are cast to WordEntry2 wherever they are read; it is null or empty
     * until words are loaded, and every entry point checks for that first.
     */
    ArrayList wordList;
    int startLevel = 1;
    /**
     * Starts at -1 so that the first nextQuestion call lands on index 0.
     */
    int currentIndex = -1;
    int score = 0;
    ArrayList answerList = new ArrayList();
    int pointsEarned;
    /**
     * Capped at 10 when a combo adds a life and floored at 0 after penalties.
     */
    int life = 10;
    int combo = 0;
    CountDownTimer countDownTimer;

    private BannerAdLoader adView;
    private SpeechRecognizer speechRecognizer;

    View settingsView;

    /**
     * These static helpers let code outside an instance reach its private members. This one posts
     * the code-2 update onto the life view, the same step onRecognitionResults takes after
     * scoring.
     */
    static void refreshLife(final ActivityProntest activityProntest) {
        activityProntest.findViewById(R.id.life).post(new ProntestUpdateRunnable(activityProntest, 2));
    }

    static void refreshCombo(ActivityProntest activityProntest) {
        activityProntest.showCombo();
    }

    private void showCombo() {
        ((TextView) findViewById(R.id.combo)).setText("" + combo);
    }

    static void refreshUi(final ActivityProntest activityProntest) {
        activityProntest.runOnUiThread(new ProntestUpdateRunnable(activityProntest, 5));
    }

    static void reloadWords(ActivityProntest activityProntest) {
        activityProntest.loadWords();
    }

    static void advanceQuestion(ActivityProntest activityProntest) {
        activityProntest.nextQuestion();
    }

    /**
     * Wraps around the list, so with 20 words index 19 becomes 20 and then resets to 0. The code-3
     * update then runs on the UI thread.
     */
    private void nextQuestion() {
        currentIndex++;
        if (currentIndex >= wordList.size())
            currentIndex = 0;
        runOnUiThread(new ProntestUpdateRunnable(this, 3));
    }

    /**
     * The stored choice (0 to 3) checks the matching box; any other value leaves all four boxes
     * unchecked.
     */
    private void showQuestionSourceDialog() {
        settingsView = ActivityProntest.this.inflateDialog(R.layout.mcq_question_source);
        int selection = l_2.t(this, 0, "a24");
        switch (selection) {
            case 0:
                ((CompoundButton) settingsView.findViewById(R.id.cb_option1)).setChecked(true);
                break;
            case 1:
                ((CompoundButton) settingsView.findViewById(R.id.cb_option2)).setChecked(true);
                break;
            case 2:
                ((CompoundButton) settingsView.findViewById(R.id.cb_option3)).setChecked(true);
                break;
            case 3:
                ((CompoundButton) settingsView.findViewById(R.id.cb_option4)).setChecked(true);
                break;
        }
    }

    /**
     * Called once the content view is ready. It builds the vertical result list, connects the
     * recognizer to the progress view and starts the first word load.
     */
    @Override
    protected final void onContentReady() {
        RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager();
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        rv.setLayoutManager(linearLayoutManager);
        Drawable dividerDrawable;
        dividerDrawable = DictionaryUtils.getDividerDrawable(this);
        rv.addItemDecoration(new DividerItemDecoration(this, dividerDrawable));
        resultAdapter = new VoiceSearchAdapter();
        rv.setAdapter(resultAdapter);

        // Five colors, one for each of the five bars whose maximum heights are set below.
        final int[] colors = {
                ContextCompat.getColor(this, R.color.color1),
                ContextCompat.getColor(this, R.color.color2),
                ContextCompat.getColor(this, R.color.color3),
                ContextCompat.getColor(this, R.color.color4),
                ContextCompat.getColor(this, R.color.color5)
        };

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);

        progressView = findViewById(R.id.recognition_view);
        // The recognizer reports to the progress view, which animates its bars and forwards each
        // callback to SpeechListener.
        speechRecognizer.setRecognitionListener(progressView);
        progressView.setRecognitionListener(new SpeechListener(this));
        progressView.setColors(colors);
        progressView.setBarMaxHeightsInDp(new int[]{20, 24, 18, 23, 16});
        progressView.setCircleRadiusInDp(2);
        progressView.setSpacingInDp(2);
        progressView.setIdleStateAmplitudeInDp(2);
        progressView.setRotationRadiusInDp(10);
        progressView.play();

        loadWords();
        initTextToSpeech();
        createBackgroundTiles();
        // The code-0 update runs on a new thread alongside the word load started just above.
        new Thread(new ProntestUpdateRunnable(this, 0)).start();
    }

    /**
     * Loading runs off the UI thread with code 1. It is also called again from
     * onGenerateQuestionAgain.
     */
    private void loadWords() {
        new Thread(new ProntestUpdateRunnable(this, 1)).start();
    }

    // Scores the recognized phrases against the current word and moves on to the next one.
    static void onRecognitionResults(ActivityProntest activityProntest, Bundle bundle) {
        // Without words there is nothing to score, so the toast is shown and score, life and index
        // stay unchanged.
        if (activityProntest.wordList == null || activityProntest.wordList.size() == 0) {
            DictionaryUtils.showToast(activityProntest, 1, "No word in the list, Please change word source");
            return;
        }

        ArrayList<String> possibleAnswers = null;
        if (bundle != null)
            possibleAnswers = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        // The expected word, lowercased. The comparisons below ignore case anyway.
        String answer = ((WordEntry2) activityProntest.wordList.get(activityProntest.currentIndex)).getWord().toLowerCase();

        // A missing bundle costs 10 points and an empty result list costs 5. Neither case shows
        // the preview or the breakdown.
        if (bundle == null) {
            activityProntest.score -= 10;
        } else if (possibleAnswers == null || possibleAnswers.size() == 0) {
            activityProntest.score -= 5;
        } else {
            activityProntest.findViewById(R.id.preview).setVisibility(View.VISIBLE);

            // Only the top-ranked phrase counts toward the combo. Three exact top hits in a row
            // reset the combo to 0 and add one life, up to 10.
            if (possibleAnswers.get(0).equalsIgnoreCase(answer)) {
                activityProntest.combo++;
                if (activityProntest.combo == 3) {
                    activityProntest.combo = 0;
                    activityProntest.life = Math.min(activityProntest.life + 1, 10);
                }
            } else activityProntest.combo = 0;

            activityProntest.answerList = new ArrayList();
            boolean foundAnswer = false;
            int index = 0;
            int penalty = 0;
            // Each phrase ranked above the match adds 5 times its rank to the penalty. For
            // ["cat","hat","bat"] with answer "bat", the penalty is 5 + 10 = 15, and the rows read
            // -5, -10 and -0. If "bat" were missing, the penalty would be 5 + 10 + 15 = 30.
            for (Object s : possibleAnswers) {
                index++;
                if (!foundAnswer)
                    foundAnswer = ((String) s).equalsIgnoreCase(answer);
                if (!foundAnswer)
                    penalty += index * 5;
                WordEntry2 possibility = new WordEntry2((String) s, foundAnswer ? "-0" : ("-" + (index * 5)));
                activityProntest.answerList.add(possibility);
            }
            activityProntest.resultAdapter.setItems(activityProntest.answerList);
            // A miss earns nothing, leaving only the penalty.
            if (!foundAnswer)
                activityProntest.pointsEarned = 0;
            // The message is built before the score changes, so with score 100, points 30 and
            // penalty 15 it reads "115 = 100 + 30 - 15".
            String message = "" + activityProntest.score + " + " + activityProntest.pointsEarned + " - " + penalty;
            activityProntest.score = activityProntest.score + activityProntest.pointsEarned - penalty;
            message = "" + activityProntest.score + " = " + message;
            ((TextView) activityProntest.findViewById(R.id.point_preview)).setText(message);
            penalty = Math.abs(penalty);
            // Integer division takes one life per full 50 penalty points. A match at rank 6
            // (5+10+15+20+25 = 75) costs one life, while a penalty of 30 costs none.
            activityProntest.life -= penalty / 50;
            if (activityProntest.life < 0) activityProntest.life = 0;

            message = activityProntest.getString(R.string.score_calculation, answer);

            ((TextView) activityProntest.findViewById(R.id.calculation)).setText(message);

            // The code-4 update runs on mainHandler 40 seconds (40000 ms) later.
            activityProntest.mainHandler.postDelayed(new ProntestUpdateRunnable(activityProntest, 4), 40000);
        }
        activityProntest.findViewById(R.id.life).post(new ProntestUpdateRunnable(activityProntest, 2));

        // At zero lives the code-6 update is queued on the UI thread, and the code-5 refresh
        // follows it.
        if (activityProntest.life <= 0)
            activityProntest.runOnUiThread(new ProntestUpdateRunnable(activityProntest, 6));

        activityProntest.runOnUiThread(new ProntestUpdateRunnable(activityProntest, 5));

        // Any exception from cancelling the timer or stopping the recognizer is caught and
        // printed, so the quiz still moves to the next word.
        try {
            activityProntest.countDownTimer.cancel();
            activityProntest.speechRecognizer.stopListening();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every outcome, including the no-bundle and empty cases, moves on to the next word and
        // hides the progress view.
        activityProntest.nextQuestion();
        activityProntest.showCombo();
        activityProntest.progressView.setVisibility(View.GONE);
    }

    @Override
    protected final void handleIntent(Intent intent) {

    }

    @Override
    protected final void loadContent() {

    }

    /**
     * Returns null, so the base class gets no category name from this screen.
     */
    @Override
    protected final String getCategoryName() {
        return null;
    }

    @Override
    protected final void refreshContent() {

    }

    @Override
    protected final void onDataChanged() {

    }

    @Override
    protected final void promptDialog(int position) {

    }

    /**
     * Closes the result sheet before loading a new set of words.
     */
    public void onGenerateQuestionAgain(View view) {
        onCloseMCQResultBootmSheet(null);
        loadWords();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it affects the views created from
        // here on.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prontest);
        try {
            // If there is no support action bar, the NullPointerException is caught and the screen
            // opens without the up button.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Asks for free-form English recognition. The intent is reused for each startListening
        // call.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");

        DictionaryUtils.keepScreenOn(this);
        // The banner fills templateContainer and is released in onDestroy.
        adView = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", (ViewGroup) findViewById(R.id.templateContainer));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.prontest_menu, menu);
        DictionaryUtils.tintMenuIcons(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.question_source:
                showQuestionSourceDialog();
                return true;

            case R.id.number_of_question:
                settingsView = ActivityProntest.this.inflateDialog(R.layout.mcq_question_number_setting);
                int number_of_words = l_2.t(this, 20, "a26");
                TextView t = settingsView.findViewById(R.id.text_number_of_words);
                t.setText("Select Number of Words");
                // The six amounts match the six options by position. onSettingRadioClick maps the
                // tags 1 to 6 back to the same values.
                int[] wordAmounts = {10, 15, 20, 25, 30, 50};
                int[] viewIds = {R.id.text_view_option1, R.id.text_view_option2,
                        R.id.text_view_option3, R.id.text_view_option4,
                        R.id.text_view_option5, R.id.text_view_option6};
                for (int i = 0; i < 6; i++) {
                    t = settingsView.findViewById(viewIds[i]);
                    t.setText(wordAmounts[i] + " words for Spelling");
                }
                // A stored count that is not one of the six amounts leaves every box unchecked.
                switch (number_of_words) {
                    case 10:
                        ((CompoundButton) settingsView.findViewById(R.id.cb_option1)).setChecked(true);
                        break;
                    case 15:
                        ((CompoundButton) settingsView.findViewById(R.id.cb_option2)).setChecked(true);
                        break;
                    case 20:
                        ((CompoundButton) settingsView.findViewById(R.id.cb_option3)).setChecked(true);
                        break;
                    case 25:
                        ((CompoundButton) settingsView.findViewById(R.id.cb_option4)).setChecked(true);
                        break;
                    case 30:
                        ((CompoundButton) settingsView.findViewById(R.id.cb_option5)).setChecked(true);
                        break;
                    case 50:
                        ((CompoundButton) settingsView.findViewById(R.id.cb_option6)).setChecked(true);
                        break;
                }
                return true;
            default:
                return false;
        }
    }

    public void showPopup(View v) {
        PopupMenu popup = DictionaryUtils.createPopupWindow(v, this);
        popup.setOnMenuItemClickListener(this);

        android.view.MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.spelling_menu, popup.getMenu());

        // The popup reuses spelling_menu but drops its question-type and time-frame entries.
        popup.getMenu().removeItem(R.id.question_type);
        popup.getMenu().removeItem(R.id.time_frame);

        popup.show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Any other item, including home/up, closes the activity.
        if (item.getItemId() == R.id.action_option_menu) {
            showPopup(findViewById(item.getItemId()));
        } else {
            finish();
        }
        return true;

    }

    @Override
    protected final void onDestroy() {
        // Releases the ad and the recognizer before the activity is torn down.
        if (adView != null) adView.destroy();
        if (speechRecognizer != null) speechRecognizer.destroy();
        super.onDestroy();
    }

    public void onSpeakClick(View view) {
        if (wordList == null || wordList.size() == 0) {
            DictionaryUtils.showToast(this, 1, "No word in the list, Please change word source");
            showQuestionSourceDialog();
            return;
        }
        // While the progress view is visible a recognition is in progress, so the word is not
        // spoken.
        if (progressView.getVisibility() == View.VISIBLE) return;
        try {
            // The utterance id "dead_end" makes speakCouple do nothing. Any other id, here
            // "couple:" plus the entry's extra, leads to the meaning being read afterwards.
            if (!l_2.q(this, "b4", false)) {
                ttsParams.put(Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
            } else {
                ttsParams.put(Engine.KEY_PARAM_UTTERANCE_ID, "couple:" + ((WordEntry2) wordList.get(currentIndex)).getExtra());
            }
            speakText(((WordEntry2) wordList.get(currentIndex)).getWord(), ttsEnglish, ttsParams);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Each playback costs 20 points. This point is reached only if speaking did not throw.
        score -= 20;
        runOnUiThread(new ProntestUpdateRunnable(this, 5));
    }

    public void onCloseMCQResultBootmSheet(View view) {
        dismissDialog();
    }

    @Override
    protected final void speakCouple(String couple) {
        // For any id other than "dead_end", the meaning text is read with the secondary engine,
        // and the shared id is first set back to "dead_end".
        if (couple.equals("dead_end"))
            return;

        TextView textMeaning = findViewById(R.id.meaning);
        ttsParams.put(Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
        speakText(textMeaning.getText().toString(), ttsSecondary, ttsParams);
    }

    public void onStartCheckClick(View view) {
        if (wordList == null || wordList.size() == 0) {
            DictionaryUtils.showToast(this, 1, "No word in the list, Please change word source");
            showQuestionSourceDialog();
            return;
        }
        // Without the microphone permission, nothing starts. The user sees a toast, or is asked
        // for the permission with request code 1, and must tap again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
            return;
        }
        // Showing the progress view here also blocks onSpeakClick until the result handler hides
        // it again.
        speechRecognizer.startListening(recognizerIntent);
        progressView.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tap)).setText("Getting Ready..");
        findViewById(R.id.preview).setVisibility(View.GONE);
    }

    /**
     * The tag "1" to "4" becomes the stored index 0 to 3 under "a24". For example, tag "3" is
     * stored as 2.
     */
    public void onSettingQuestionSourceRadioButton(View view) {
        String tag = view.getTag().toString();
        int selectedOption = Integer.parseInt(tag);
        boolean[] checks = new boolean[4];
        checks[selectedOption - 1] = true;
        updateOptionChecks(checks);
        l_2.S(this, selectedOption - 1, "a24");
    }

    public void onSettingRadioClick(View view) {
        String tag = view.getTag().toString();
        int selectedOption = Integer.parseInt(tag);
        boolean[] checks = new boolean[6];
        checks[selectedOption - 1] = true;
        updateOptionChecks(checks);
        // For example, tag "4" stores 25 under "a26".
        switch (selectedOption) {
            case 1:
                saveWordCount(10);
                break;
            case 2:
                saveWordCount(15);
                break;
            case 3:
                saveWordCount(20);
                break;
            case 4:
                saveWordCount(25);
                break;
            case 5:
                saveWordCount(30);
                break;
            case 6:
                saveWordCount(50);
                break;
        }
    }

    public final void saveWordCount(int wordCount) {
        l_2.S(this, wordCount, "a26");
    }

    /**
     * One catch covers all six calls. With the four-entry array from the source dialog, options[4]
     * throws, so only the first four boxes are set before the exception is printed.
     */
    public final void updateOptionChecks(boolean[] options) {
        try {
            ((CompoundButton) settingsView.findViewById(R.id.cb_option1)).setChecked(options[0]);
            ((CompoundButton) settingsView.findViewById(R.id.cb_option2)).setChecked(options[1]);
            ((CompoundButton) settingsView.findViewById(R.id.cb_option3)).setChecked(options[2]);
            ((CompoundButton) settingsView.findViewById(R.id.cb_option4)).setChecked(options[3]);
            ((CompoundButton) settingsView.findViewById(R.id.cb_option5)).setChecked(options[4]);
            ((CompoundButton) settingsView.findViewById(R.id.cb_option6)).setChecked(options[5]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }


}
