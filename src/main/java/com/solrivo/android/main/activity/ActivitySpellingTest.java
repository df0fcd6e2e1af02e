/*
 * Runs a timed spelling game in which each word's letters are shuffled onto tappable circle tiles
 * and the player taps them in order to fill a row of answer boxes. loadQuestion builds both boards
 * for words[wordIndex]. onLetterTyped checks each tap against the next expected letter and, once
 * the word is full, scores it and calls showAnswer, which advances wordIndex and shows the level
 * summary after the last word. A java.util.Timer running GameTimerTask every 100 ms is started
 * from loadContent and onNextQuestionClick, and is cancelled when the answer is shown, the menu
 * opens or the activity is destroyed. The settings popup inflates option dialogs into the shared
 * optionsView field, and their click handlers pass choices to l_2 under keys such as "a20", "a21"
 * to "a23" and "a25".
 */
package com.solrivo.android.main.activity;

import com.rey.material.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import ads.BannerAdLoader;
import callbacks.TestSetCallback;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.CircleCountView;
import com.tithi.android.kannada.R;
import app.ads.banner.InterstitialAdManager;
import selection.SavedUserSelection;
import selection.UserSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class ActivitySpellingTest extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener, TestSetCallback {

	public static final int UNSET = 0;
	TextView scoreText;
	ProgressBar progressBar;
	TextView questionText;
	TextView startGameText;
	TextView bonusText;
	TextView correctCountText;
	TextView wrongCountText;
	LinearLayout answerBoard;
	LinearLayout questionBoard;
	LinearLayout levelFinishLayout;
	TextView[] answerBoxes;
	View optionsView;
	View bottomBar;
	TextView answerText;
	TextView nextQuestionText;
	ImageView rightArrowImage;
	private BannerAdLoader templateAd;
	/**
	 * Count of letters placed correctly so far for the current word; it is also the index of the
	 * next answer box to fill and of the letter the next tap must match.
	 */
	int typedLength = 0;
	/**
	 * Position in words of the word being played; showAnswer advances it, and getCurrentWord
	 * treats any value at or past words.size() as the level being over.
	 */
	int wordIndex = 0;
	ArrayList<WordEntry> words = new ArrayList<WordEntry>();
	Timer timer;

	/**
	 * Base points added for each completed word, before the time bonus.
	 */
	int pointsPerWord = 20;
	/**
	 * Time allowed for the current word, set by loadQuestion to four seconds per letter.
	 */
	int timeLimitMs = 0;

	int totalPoints = 0;
	int correctAnswers = 0;
	int wrongAnswers = 0;
	/**
	 * Milliseconds spent on the current word; loadQuestion zeroes it and onLetterTyped reads it
	 * for the bonus.
	 */
	int elapsedMs = 0;
	/**
	 * Read in onCreate; picks which answer box background loadQuestion uses.
	 */
	boolean lightTheme;

	@Override
	protected final void loadContent()
	{
		// Content loading for this screen only restarts the 100 ms timer; no words are loaded in
		// this method.
		startTimer();
	}

	@Override
	protected final void refreshContent()
	{
	}

	@Override
	protected final String getCategoryName()
	{
		return null;
	}

	@Override
	protected final void handleIntent(Intent intent)
	{
	}

	@Override
	protected final void onContentReady()
	{
		// Every view lookup must run before resetGame and hideAnswer below, which write to
		// scoreText, the count labels, answerText and bottomBar and would throw on null fields.
		answerBoard = (LinearLayout) findViewById(R.id.board);
		questionBoard = (LinearLayout) findViewById(R.id.question_board);
		questionText = (TextView) findViewById(R.id.tv_question);
		levelFinishLayout = (LinearLayout) findViewById(R.id.level_finis_layout);
		scoreText = (TextView) findViewById(R.id.totalScore);
		TextView levelText = (TextView) findViewById(R.id.level);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		answerText = (TextView) findViewById(R.id.tv_answer);
		nextQuestionText = (TextView) findViewById(R.id.nextQuestion);
		rightArrowImage = (ImageView) findViewById(R.id.right_arrow);
		bottomBar = findViewById(R.id.bottom_bar);
		startGameText = (TextView) findViewById(R.id.tv_start_game);
		bonusText = (TextView) findViewById(R.id.tv_bonus);
		correctCountText = (TextView) findViewById(R.id.number_of_correct_ans);
		wrongCountText = (TextView) findViewById(R.id.number_of_wrong_answer);
		resetGame();
		hideAnswer();
		// Background, drawer and speech engines, as the other database screens start them.
		createBackgroundTiles();

		// The banner loader is kept in a field so onDestroy can release it.
		templateAd = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
			(ViewGroup) findViewById(R.id.templateContainer));
	}

	@Override
	protected final void onDataChanged()
	{
	}

	@Override
	public final void onTestSetReady()
	{
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate so it is in force when setContentView
		// inflates the layout; lightTheme is captured at the same point for loadQuestion.
		DictionaryUtils.applyTheme(this);
		lightTheme = DictionaryUtils.isNotDarkTheme(this);
		super.onCreate(savedInstanceState);
		try
		{
			// Hiding the action bar may fail; the exception is only logged, so setContentView
			// still runs.
			getSupportActionBar().hide();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		setContentView(R.layout.activity_spelling);
	}

	/**
	 * Shows count as the label's text, or hides the label when count is zero, e.g. 0 gives GONE
	 * and 12 gives "12". The label is looked up in optionsView, so the word type dialog must be
	 * inflated first.
	 */
	private void setCountLabel(int count, int id)
	{
		TextView textView = (TextView) optionsView.findViewById(id);
		if (count == 0)
		{
			textView.setVisibility(View.GONE);
			return;
		}
		textView.setVisibility(View.VISIBLE);
		textView.setText("" + count);
	}

	@Override
	protected final void promptDialog(int requestCode)
	{
		// The dialog style follows the current theme. Request codes that configureDialog returns
		// false for fall to the switch; any other code leaves the builder as configureDialog set
		// it, and the dialog is still shown.
		SpellingTestDialogBuilder builder = new SpellingTestDialogBuilder(this,
				DictionaryUtils.isNotDarkTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog, requestCode);

		if (!configureDialog(requestCode, builder))
		{
			// 6: preset time frame list, 7: custom from/to date range
			switch (requestCode)
			{
				case 6:
					try
					{
						// The value from l_2.t under "b62" (default 0) is the preselected index in
						// the date range list; if anything here throws, a toast appears and the
						// dialog is still shown below.
						int timeFrame = l_2.t(this, 0, "b62");
						builder.items(DictionaryUtils.getDateRangeLabels(), timeFrame);
						builder.title("Select date range");
						builder.positiveAction("OK");
						builder.negativeAction("CANCEL");
					}
					catch (Exception e)
					{
						DictionaryUtils.showToast(this, 1, "Please try again");
					}
					break;
				case 7:
					builder.title("Select date range-(From & To)");
					builder.positiveAction("OK");
					builder.negativeAction("CANCEL");
					// The inflated range picker is kept in dialogView as well as being set as the
					// builder's content.
					dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_date_reange, null);
					builder.contentView(dialogView);
					break;
			}
		}

		DialogFragment dialog = com.rey.material.app.DialogFragment.newInstance(builder);
		try
		{
			// Showing can throw once the fragment manager no longer accepts transactions; the
			// failure is only logged.
			dialog.show(getSupportFragmentManager(), null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Greys the next-question label and arrow and disables bottomBar. bottomBar's enabled state
	 * doubles as the answer-shown flag: onLetterTyped ignores taps while it is enabled, and
	 * showAnswer enables it again.
	 */
	public final void hideAnswer()
	{
		answerText.setVisibility(View.GONE);
		nextQuestionText.setTextColor(this.getResources().getColor(R.color.black50PercentColor));
		DictionaryUtils.setTintColor(this, rightArrowImage, R.color.black50PercentColor);
		bottomBar.setEnabled(false);
		bottomBar.setClickable(false);
	}

	public void setAnimation(View v)
	{
		v.clearAnimation();
		v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
	}

	/**
	 * Speaks the tapped view's text with ttsEnglish. The utterance id put in ttsParams is
	 * "dead_end" when l_2.q for "b4" (default false) returns false; otherwise it is "couple:"
	 * followed by the current question text.
	 */
	public void onAnsClick(View view)
	{
		if(!l_2.q(ActivitySpellingTest.this, "b4", false)) {
			ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "dead_end");
		}else {
			ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "couple:"+questionText.getText().toString());
		}
		String text = ((TextView) view).getText().toString();
		speakText(text, ttsEnglish, ttsParams);

	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// A java.util.Timer's thread keeps firing after the screen is gone, so the timer is
		// cancelled and dropped here, and the banner ad is released as well.
		if (timer != null) {
			timer.cancel();
			timer =  null;
		}
		if (templateAd != null) {
			templateAd.destroy();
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

	public void onGenerateQuestionAgain(View args)
	{
		// Closes the result sheet, zeroes the counters and scores, then starts a new round the
		// same way the start button does, with wordIndex back at 0.
		onCloseMCQResultBootmSheet(null);
		resetGame();
		onStartClick(null);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem)
	{
		// Each branch inflates a settings dialog into optionsView and pre-checks the option that
		// matches the stored value; the click handlers further down then write changes back
		// through optionsView. Returning false leaves unknown items unhandled.
		int id = menuItem.getItemId();
		if (id == R.id.time_frame)
		{
			promptDialog(6);
			return true;
		}
		if (id == R.id.question_source)
		{
			optionsView = inflateDialog(R.layout.mcq_question_source);
			TextView textOption = ((TextView) optionsView.findViewById(R.id.text_source));
			textOption.setText(" Word Source");
			// The value from l_2.t under "a20" (default 0) is a 0-based index, so 2 checks
			// cb_option3; a value outside 0 to 3 leaves every option unchecked.
			int questionSource = l_2.t(this, 0, "a20");
			switch (questionSource)
			{
				case 0:
					((CompoundButton) optionsView.findViewById(R.id.cb_option1)).setChecked(true);
					break;
				case 1:
					((CompoundButton) optionsView.findViewById(R.id.cb_option2)).setChecked(true);
					break;
				case 2:
					((CompoundButton) optionsView.findViewById(R.id.cb_option3)).setChecked(true);
					break;
				case 3:
					((CompoundButton) optionsView.findViewById(R.id.cb_option4)).setChecked(true);
					break;
			}
			return true;
		}
		if (id == R.id.number_of_question)
		{
			optionsView = inflateDialog(R.layout.mcq_question_number_setting);
			// The stored word count (default 20) must be one of the six listed sizes to be
			// pre-checked: 20 checks cb_option3, while any other value, say 40, checks none.
			int currentValue = l_2.t(this, 20, "a25");
			TextView info = ((TextView) optionsView.findViewById(R.id.text_number_of_words));
			info.setText("Select Number of Words");
			int[] count = new int[]{10, 15, 20, 25, 30, 50};
			int[] opt = new int[]{R.id.text_view_option1, R.id.text_view_option2, R.id.text_view_option3, R.id.text_view_option4,
				R.id.text_view_option5, R.id.text_view_option6};
			for (int i = 0; i < count.length; i++)
			{
				TextView option = (TextView) optionsView.findViewById(opt[i]);
				option.setText(count[i] + " words for Spelling");
			}

			switch (currentValue)
			{
				case 10:
					((CompoundButton) optionsView.findViewById(R.id.cb_option1)).setChecked(true);
					break;
				case 15:
					((CompoundButton) optionsView.findViewById(R.id.cb_option2)).setChecked(true);
					break;
				case 20:
					((CompoundButton) optionsView.findViewById(R.id.cb_option3)).setChecked(true);
					break;
				case 25:
					((CompoundButton) optionsView.findViewById(R.id.cb_option4)).setChecked(true);
					break;
				case 30:
					((CompoundButton) optionsView.findViewById(R.id.cb_option5)).setChecked(true);
					break;
				case 50:
					((CompoundButton) optionsView.findViewById(R.id.cb_option6)).setChecked(true);
					break;
			}
			return true;
		}
		if (id == R.id.question_type)
		{
			optionsView = inflateDialog(R.layout.mcq_type_setting);
			// Uses the same "a25" word count as the number dialog to show how many words a round
			// has.
			int previousData = l_2.t(this, 20, "a25");
			TextView weight = ((TextView) optionsView.findViewById(R.id.numb_questions));
			weight.setText(previousData + " words");
			((TextView) optionsView.findViewById(R.id.text_type)).setText("Word Type");
			int[] optionIds = new int[]{R.id.cb_option1, R.id.cb_option2,
				R.id.cb_option3};
			boolean[] checked = new boolean[3];
			// When nothing has been stored, the defaults leave only the first type checked.
			checked[0] = l_2.q(this, "a21", true);
			checked[1] = l_2.q(this, "a22", false);
			checked[2] = l_2.q(this, "a23", false);

			for (int i = 0; i < optionIds.length; i++)
			{
				CompoundButton option = (CompoundButton) optionsView.findViewById(optionIds[i]);
				option.setChecked(checked[i]);
			}
			optionsView.findViewById(R.id.layout_only_gramer).setVisibility(View.GONE);
			// Called here so the per-type counts and the no-type warning appear as soon as the
			// dialog opens.
			validateWordTypes();
			return true;
		}
		return false;
	}

	public void onCancelClick(View view)
	{
		finish();
	}

	public void showPopup(View v) {
		// Opening the menu cancels the running timer; showPopup does not restart it.
		if (timer != null) {
			timer.cancel();
			timer =  null;
		}
		PopupMenu popup = DictionaryUtils.createPopupMenu(v, this);
		popup.setOnMenuItemClickListener(this);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.spelling_menu, popup.getMenu());
		try {
			popup.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onSettingOption(View v) {
		showPopup(v);
	}

	public void onNextLevelClick(View view)
	{
		// Clears the summary and the counters and shows the start prompt again; words is not
		// reloaded in this method.
		levelFinishLayout.setVisibility(View.GONE);
		resetGame();
		startGameText.setVisibility(View.VISIBLE);
	}

	private void showLevelComplete() {

		// Empties both boards and disables the bottom bar through hideAnswer, so no tile or
		// next-question tap remains, then fills the summary from correctAnswers, words.size() and
		// totalPoints.
		levelFinishLayout.setVisibility(View.VISIBLE);
		hideAnswer();
		answerBoard.removeAllViews();
		questionBoard.removeAllViews();

		TextView correctText = ((TextView) findViewById(R.id.tv_correct));
		correctText.setText("Correct Ans: " + correctAnswers);

		TextView totalText = ((TextView) findViewById(R.id.tv_total));
		totalText.setText("Total Words: " + words.size());

		TextView pointsText = ((TextView) findViewById(R.id.tv_point));
		pointsText.setText("Total Points: " + totalPoints);
		questionText.setText("");
	}

	private void resetGame() {
		// Zeroes the counters and their labels but keeps words and timeLimitMs; loadQuestion
		// zeroes elapsedMs instead.
		wordIndex = 0;
		typedLength = 0;
		correctAnswers = 0;
		wrongAnswers = 0;
		totalPoints = 0;
		scoreText.setText("0");
		correctCountText.setText("0");
		wrongCountText.setText("0");
	}

	public void onNextQuestionClick(View view)
	{
		hideAnswer();
		// The bound check stops a click after the last word from rebuilding the boards or
		// restarting the timer; showAnswer has already shown the summary in that case.
		if (wordIndex < words.size())
		{
			loadQuestion();
			startTimer();
		}
	}

	private void loadQuestion()
	{
		// typedLength and elapsedMs are zeroed before the bound check, so the counters are clean
		// even past the last word.
		typedLength = 0;

		elapsedMs = 0;
		if (words == null || wordIndex >= words.size())
		{
			return;
		}

		questionText.setText(words.get(wordIndex).question);

		// Four seconds per letter: a 5-letter word gets 5 * 4 * 1000 = 20000 ms.
		timeLimitMs = getCurrentWord().length() * 4 * 1000;

		progressBar.setMax(100);
		progressBar.setProgress(0);

		String answer = getCurrentWord();

		// One empty box per letter of the answer; onLetterTyped fills them left to right, using
		// typedLength as the index.
		answerBoxes = new TextView[answer.length()];

		answerBoard.removeAllViews();

		// All boxes share one params object with width 0 and weight 1, so they split the board's
		// width equally.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.weight = 1;
		params.setMargins(2, 1, 2, 1);

		// The two loops differ only in the box background drawable, which lightTheme chooses.
		if (lightTheme)
		{
			for (int i = 0; i < answer.length(); i++)
			{
				answerBoxes[i] = new TextView(this);
				answerBoxes[i].setLayoutParams(params);
				answerBoxes[i].setBackground(getResources().getDrawable(R.drawable.spelling_test_char_background));
				answerBoxes[i].setText("");
				answerBoxes[i].setGravity(Gravity.CENTER);
				answerBoxes[i].setTextSize(getResources().getInteger(R.integer.spelling_answer_board_text));
				answerBoxes[i].setMinWidth(40);
				answerBoard.addView(answerBoxes[i]);
			}
		}
		else
		{
			for (int i = 0; i < answer.length(); i++)
			{
				answerBoxes[i] = new TextView(this);
				answerBoxes[i].setLayoutParams(params);
				answerBoxes[i]
						.setBackground(getResources().getDrawable(R.drawable.spelling_test_char_background_black));
				answerBoxes[i].setText("");
				answerBoxes[i].setGravity(Gravity.CENTER);
				answerBoxes[i].setTextSize(getResources().getInteger(R.integer.spelling_answer_board_text));
				answerBoxes[i].setMinWidth(40);
				answerBoard.addView(answerBoxes[i]);
			}
		}

		String qString = getCurrentWord();

		questionBoard.removeAllViews();

		// A shuffled list of indices 0 to n-1 gives each letter of the word exactly one tile in
		// random order; for "cat" the positions might become [2, 0, 1], giving tiles t, c, a.
		List<Integer> positions = new ArrayList<Integer>();
		for (int i = 0; i < qString.length(); i++)
		{
			positions.add(i);
		}
		Collections.shuffle(positions);

		LayoutParams layParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		int ci = 0;

		// Shuffled letters laid out in up to 4 rows of 4
		for (int r = 0; r < 4; r++)
		{

			// A row is added on every pass and ci carries across rows, so a 10-letter word fills
			// rows of 4, 4 and 2 and then adds one empty row.
			LinearLayout row = new LinearLayout(this);
			row.setLayoutParams(layParam);
			row.setOrientation(LinearLayout.HORIZONTAL);

			for (int c = 0; c < 4 && ci < getCurrentWord().length(); c++, ci++)
			{
				CircleCountView textBox = (CircleCountView) LayoutInflater.from(this)
						.inflate(R.layout.circular_text, null);
				textBox.setText(qString.charAt(positions.get(ci)) + "");
				row.addView(textBox);
				// Each tile gets its own ActionClickListener with code 2.
				textBox.setOnClickListener(new ActionClickListener(this, 2));
			}

			questionBoard.addView(row);

		}

	}

	/**
	 * Past the last word this returns "" and also shows the level summary, so loadQuestion,
	 * showAnswer and onLetterTyped can bring up the summary just by asking for the word.
	 */
	private String getCurrentWord() {
		if (wordIndex >= words.size()) {
			showLevelComplete();
			return "";
		}
		return words.get(wordIndex).answer;
	}

	public void onQuestionTypeMeaning(View view)
	{
		toggleOption(view, R.id.cb_option1, "a21");
	}

	public void onQuestionTypeSynonym(View view)
	{
		toggleOption(view, R.id.cb_option2, "a22");
	}

	public void onQuestionTypeAntonym(View view)
	{
		toggleOption(view, R.id.cb_option3, "a23");
	}

	/**
	 * Flips the checkbox found inside v, passes the new state to l_2.U under key, then recounts.
	 * The toggle is kept even when it leaves no type selected; validateWordTypes only warns with a
	 * toast.
	 */
	private void toggleOption(View v, int id, String key)
	{
		CompoundButton cb = (CompoundButton) v.findViewById(id);
		boolean currentState = cb.isChecked();
		cb.setChecked(!currentState);
		l_2.U(this, key, !currentState);
		validateWordTypes();
	}

	private void validateWordTypes()
	{
		// A new SavedUserSelection is built on each call, and its counts fill the three labels in
		// optionsView; a zero count hides its label.
		UserSelection userSelection = new SavedUserSelection(this);
		setCountLabel(userSelection.getMeaningCount(), R.id.text_1);
		setCountLabel(userSelection.getSynonymCount(), R.id.text_2);
		setCountLabel(userSelection.getAntonymCount(), R.id.text_3);
		if (userSelection.getSelectedTypeCount() == 0)
		{
			DictionaryUtils.showToast(this, 1, "At least one word type should be checked to generate word list");
		}
	}

	public void onSettingQuestionSourceRadioButton(View view)
	{
		// The view tag is a 1-based option number: tag "2" checks only the second option and
		// passes 1 to l_2.S under "a20", the index the source dialog pre-checks from. wordIndex is
		// reset as well.
		int questionSourceIndex = Integer.parseInt(view.getTag().toString());
		boolean[] options = new boolean[4];
		options[questionSourceIndex - 1] = true;
		setOptionChecks(options);
		wordIndex = 0;
		l_2.S(this, questionSourceIndex - 1, "a20");
	}

	public void onCloseMCQResultBootmSheet(View view)
	{
		dismissDialog();
	}

	public void onSettingRadioClick(View v)
	{
		// Tag "3" checks only the third of six options and saves 20; tags 1 to 6 map in order to
		// 10, 15, 20, 25, 30 and 50 words.
		int n = Integer.parseInt(v.getTag().toString());
		boolean[] options = new boolean[6];
		options[n - 1] = true;
		setOptionChecks(options);
		switch (n) {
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

	public void onStartClick(View view) {
		// Hides the start screen, then hands the work to UiActionRunnable with code 6 on a new
		// thread, off the UI thread.
		findViewById(R.id.initial_screen).setVisibility(View.GONE);
		(new Thread(new UiActionRunnable(this, 6))).start();
	}

	public final void saveWordCount(int n) {
		// Passes the chosen count to l_2.S under "a25", the key that the number and type dialogs
		// read back.
		l_2.S(this, n, "a25");
	}

	public final void setOptionChecks(boolean[] options)
	{
		// Sets all six option boxes from options by position. An exception at any index is logged
		// and ends the loop, so with the four-entry array from the source dialog the loop stops at
		// index 4 after setting four boxes.
		int[] optionIds = new int[]{R.id.cb_option1, R.id.cb_option2, R.id.cb_option3, R.id.cb_option4, R.id.cb_option5,
			R.id.cb_option6};
		for (int i = 0; i < optionIds.length; i++)
		{
			try
			{
				CompoundButton view = (CompoundButton) optionsView.findViewById(optionIds[i]);
				view.setChecked(options[i]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				break;
			}
		}
	}

	public final void startTimer() {

		// A cancelled java.util.Timer cannot be scheduled again, so any old one is cancelled and a
		// fresh one created, which also keeps a single GameTimerTask running. The task starts
		// after 10 ms and repeats every 100 ms on the Timer's own thread, not the UI thread.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		timer = new Timer();


		timer.schedule(new GameTimerTask(this, 0), 10, 100);
	}

	/**
	 * Static entry points that let other classes in the package call the private loadQuestion and
	 * showAnswer.
	 */
	static void loadQuestionFor(ActivitySpellingTest activitySpellingTest) {
		activitySpellingTest.loadQuestion();
	}

	static void showAnswerFor(ActivitySpellingTest activitySpellingTest) {
		activitySpellingTest.showAnswer();
	}


	private void showAnswer() {

		// The timer is stopped first so no further tick arrives for a word that is over. Enabling
		// bottomBar below also makes onLetterTyped ignore further tile taps.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		answerText.setVisibility(View.VISIBLE);
		nextQuestionText.setTextColor(getResources().getColor(R.color.right_ans));
		DictionaryUtils.setTintColor(this, rightArrowImage, R.color.right_ans);
		bottomBar.setEnabled(true);
		bottomBar.setClickable(true);

		try
		{
			// Interstitial failures are only logged, so the answer flow continues.
			InterstitialAdManager.getInstance().showAd();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The word is read before wordIndex advances below; after the increment, getCurrentWord
		// would return the next word.
		answerText.setText(getCurrentWord());

		// A typedLength shorter than the word means it was not finished, e.g. 3 of 5 letters, so
		// one point is taken and the wrong count rises. When onLetterTyped calls this after a full
		// word, typedLength equals the length and nothing is deducted.
		if (getCurrentWord().length() > typedLength) {
			totalPoints--;
			wrongAnswers++;
			wrongCountText.setText("" + wrongAnswers);
			scoreText.setText("" + totalPoints);
		}
		wordIndex++;
		// After the last word, the summary replaces the boards.
		if (wordIndex >= words.size()) {
			showLevelComplete();
		}

	}

	static void onLetterTyped(ActivitySpellingTest activitySpellingTest, View letter) {

		boolean letterSet = false;
		// While the answer is shown the word is over, so remaining tiles are ignored.
		if (activitySpellingTest.bottomBar.isEnabled()) {
			return;
		}
		// The tapped tile's letter is lowercased and compared with the lowercased word's letter at
		// typedLength.
		String typed = ((CircleCountView) letter).getText().toString().toLowerCase();
		// A matching tap writes the letter into the next box, advances typedLength and hides the
		// tile; INVISIBLE keeps its space, so the rows do not shift. A wrong tap costs one point
		// and shakes the tile. For "cat" with typedLength 1, tapping "a" fills box 1, while
		// tapping "t" costs a point.
		if (activitySpellingTest.typedLength < activitySpellingTest.getCurrentWord().length() && typed != null) {
			if (activitySpellingTest.getCurrentWord().toLowerCase().charAt(activitySpellingTest.typedLength) == typed
					.charAt(0)) {
				activitySpellingTest.answerBoxes[activitySpellingTest.typedLength].setText(typed);
				activitySpellingTest.typedLength++;
				letterSet = true;
			} else {
				activitySpellingTest.totalPoints--;
				activitySpellingTest.setAnimation(letter);
			}
		}

		if (letterSet) {
			letter.setVisibility(View.INVISIBLE);
		}

		// This check runs after every tap, so the word completes on the tap that fills the last
		// box.
		if (activitySpellingTest.typedLength == activitySpellingTest.getCurrentWord().length()) {
			activitySpellingTest.correctAnswers++;
			activitySpellingTest.correctCountText.setText("" + activitySpellingTest.correctAnswers);

			// Worked example: a 5-letter word has a 20000 ms limit. Finished at elapsedMs 7500,
			// remainingSeconds is 12500 / 1000 = 12, so the word earns 20 + 12 = 32. Past the
			// limit, say at 23000, the result is -3, and the bonus is clamped to 0.
			activitySpellingTest.totalPoints += activitySpellingTest.pointsPerWord;
			int elapsed = activitySpellingTest.elapsedMs;
			int limit = activitySpellingTest.timeLimitMs;
			int halfLimit = limit / 2;
			// Bonus: one point per whole second left
			int remainingSeconds = (limit - elapsed) / 1000;
			int bonus = remainingSeconds >= 0 ? remainingSeconds : 0;
			activitySpellingTest.totalPoints += bonus;
			activitySpellingTest.bonusText.setText("+" + bonus);

			activitySpellingTest.scoreText.setText("" + activitySpellingTest.totalPoints);
			// showAnswer then stops the timer and advances wordIndex; typedLength equals the word
			// length, so no penalty is applied.
			showAnswerFor(activitySpellingTest);
		}

	}

}
