/*
 * Runs a timed multiple-choice quiz screen. onCreate builds the list, sticky header and floating
 * button, then generateQuestions clears the adapter, shows a spinner and starts a McqLoadTask on a
 * new thread; readiness arrives through onTestSetReady and is handed to the UI thread. A
 * java.util.Timer runs a GameTimerTask every second. It is cancelled whenever a settings or result
 * sheet opens, on pause and on destroy, and restarted in onResume only when the adapter holds more
 * than one item. One shared dialog field holds whichever bottom sheet is open, with dialogView or
 * resultView pointing at its content.
 */
package com.solrivo.android.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.McqQuestionAdapter;
import ads.BannerAdLoader;
import callbacks.TestSetCallback;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.widget.ProgressView;
import com.solrivo.android.main.core.StickyHeader;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;
import constants.ResourceConstants;
import database.WordDatabase;
import app.ads.banner.InterstitialAdManager;
import model.AnswerOption;
import model.MeaningQuiz;
import mcq.QuestionTypeStats;
import mcq.SavedQuestionTypeStats;
import app.ripple.ThemeIconDrawable;

import java.util.List;
import java.util.Timer;

public class MCQActivity extends FragmentActivity implements PopupMenu.OnMenuItemClickListener, TestSetCallback {

	public static final int NONE;

	static {
		NONE = 0;
	}

	McqQuestionAdapter quiz;
	TextView timeRemainingText, generatingText, marksText, headerTimeText, titleText;
	Timer timer;
	private com.rey.material.app.BottomSheetDialog dialog;
	WordDatabase prefs;
	private int defaultOptionCount = 4;
	AppConfig dimens;
	View dialogView;
	View resultView;
	/**
	 * Set to 1 by generateQuestions; while it is 1, onShowResultClick and onSettingOption ignore
	 * taps, so result and settings stay closed during loading.
	 */
	int state = 1;
	/**
	 * Counted against a budget of 60 seconds per question in onShowResultClick;
	 * onGenerateQuestionAgain sets it to -1 after starting a new load.
	 */
	int elapsedSeconds;
	int totalQuestions;
	int questionIndex;
	ProgressView progressView;
	private BannerAdLoader templateAd;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so it is in place when the window and content
		// view are created.
		DictionaryUtils.applyTheme(MCQActivity.this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_mcq);
		dimens = AppConfig.getInstance(this);
		DictionaryUtils.keepScreenOn(this);
		prefs = DictionaryUtils.openDatabase(this);
		View allItem = findViewById(R.id.all_item);
		timeRemainingText = allItem.findViewById(R.id.tv_time_remaining);
		generatingText = allItem.findViewById(R.id.tv_generatingQuestion);
		marksText = allItem.findViewById(R.id.marks);
		headerTimeText = allItem.findViewById(R.id.header_time);
		titleText = allItem.findViewById(R.id.mcq_title);
		timeRemainingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.searchMoreOrLessTextSize);
		generatingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.searchMoreOrLessTextSize);
		marksText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.searchExampleEnglishTextSize);
		headerTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.searchExampleEnglishTextSize);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.searchLevelTextSize);
		RecyclerView listViewDetail = allItem.findViewById(R.id.listview);
		progressView = allItem.findViewById(R.id.mcq_circular_progrees);
		listViewDetail.setLayoutManager(new WrapContentLinearLayoutManager(0));
		listViewDetail.setHasFixedSize(true);
		FloatingActionButton fab = allItem.findViewById(R.id.fab);
		fab.hide(false);
		(new Handler(Looper.getMainLooper())).postDelayed(new MultiTaskRunnable(19, MCQActivity.this, fab), 300);
		listViewDetail.addOnScrollListener(new FabScrollListener(MCQActivity.this, fab));
		StickyHeader header = StickyHeader.create(listViewDetail);
		header.findHeader((ViewGroup) findViewById(R.id.all_item));
		header.loadHeaderHeight();
		header.setCallback(new HeaderImageFactory());
		header.attach();
		quiz = new McqQuestionAdapter(this, prefs);
		listViewDetail.setAdapter(quiz);
		// Must come after quiz and the text and progress views are assigned, because
		// generateQuestions calls clearItems and updates those views.
		generateQuestions();
		templateAd = new BannerAdLoader(this,
				"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
				(ViewGroup) findViewById(R.id.templateContainer));
	}

	@Override
	public final void onTestSetReady() {
		// runOnUiThread makes the code-1 McqLoadTask run on the main thread, whichever thread
		// delivers this callback.
		runOnUiThread(new McqLoadTask(MCQActivity.this, 1));
	}

	/**
	 * Switches the adapter into answer mode; afterwards onOptionClick rejects taps and
	 * onShowResultClick reports the time as finished.
	 */
	public void showAns(View view) {
		quiz.setShowAnswers(true);
		onCloseMCQResultBootmSheet(null);
		cancelTimer();
		timeRemainingText.setText("00:00");
	}

	private void exitQuiz() {
		try {
			// A failure here is only logged, so finish below still runs and the screen always
			// closes.
			InterstitialAdManager.getInstance().reloadIfDue();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		this.finish();
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Each handled item returns true; unknown ids fall through to false. showPopup hides
		// whichever of instant_result and completion matches the current a8 value, so only the
		// opposite choice is offered.
		int itemId = item.getItemId();
		if (itemId == R.id.instant_result) {
			l_2.U(MCQActivity.this, "a8", false);
			quiz.setShowAnswerHints(false);
			return true;
		}
		if (itemId == R.id.completion) {
			l_2.U(MCQActivity.this, "a8", true);
			quiz.setShowAnswerHints(true);
			return true;
		}
		if (itemId == R.id.question_source) {
			dialogView = showBottomSheet(R.layout.mcq_question_source);
			cancelTimer();
			// A stored value of 0 to 3 picks which of the four radio buttons starts checked, with
			// 0 as default; any other value leaves none checked. These values match
			// onSettingQuestionSourceRadioButton, which stores the tag minus one.
			switch (l_2.t(MCQActivity.this, 0, "k107")) {
				case 0:
					((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option1)).setChecked(true);
					break;
				case 1:
					((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option2)).setChecked(true);
					break;
				case 2:
					((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option3)).setChecked(true);
					break;
				case 3:
					((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option4)).setChecked(true);
					break;
			}
			return true;
		}
		if (itemId == R.id.number_of_question) {
			dialogView = showBottomSheet(R.layout.mcq_question_number_setting);
			cancelTimer();
			// The counts 10, 15, 20, 25, 30 and 50 map to options 1 to 6, the same table
			// onSettingRadioClick uses when saving; the default of 20 checks cb_option3.
			switch (l_2.t(MCQActivity.this, 20, "k51")) {
				case 10:
					((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option1)).setChecked(true);
					break;
				case 15:
					((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option2)).setChecked(true);
					break;
				case 20:
					((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option3)).setChecked(true);
					break;
				case 25:
					((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option4)).setChecked(true);
					break;
				case 30:
					((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option5)).setChecked(true);
					break;
				case 50:
					((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option6)).setChecked(true);
					break;
			}
			return true;
		}
		if (itemId == R.id.question_type) {
			showQuestionTypeDialog();
			return true;
		}

		if (itemId == R.id.create_shortcut) {
			DictionaryUtils.createShortcut(MCQActivity.this, "MCQ Test", R.drawable.home_screen_multiple_choose, MCQActivity.class, 1);
			l_2.U(MCQActivity.this, "b70", false);
			return true;
		}
		if (itemId == R.id.remove_shortcut) {
			DictionaryUtils.removeShortcut(1, MCQActivity.this, MCQActivity.class);
			l_2.U(MCQActivity.this, "b70", true);
			return true;
		}
		return false;
	}

	/**
	 * Builds a new sheet and overwrites the dialog field without dismissing an earlier one;
	 * showResultDialog dismisses first, the settings menu paths do not.
	 */
	private View showBottomSheet(int custom_view) {
		dialog = new com.rey.material.app.BottomSheetDialog(this);
		dialog.heightParam(ViewGroup.LayoutParams.WRAP_CONTENT);
		View templateView = LayoutInflater.from(this).inflate(custom_view, null);

		// Set the dialog content background
		ThemeIconDrawable drawable = new ThemeIconDrawable();
		int backgroundColor = ResourceConstants.backgroundColor;
		templateView.setBackground(drawable);

		dialog.getWindow().getAttributes().gravity = Gravity.TOP;
		// verticalMargin is a fraction of the window height, so 48 dp is converted to pixels and
		// divided by the screen height; for example 144 px on a 2400 px screen gives 0.06.
		dialog.getWindow().getAttributes().verticalMargin = DictionaryUtils.dpToPx(getResources(), 48) / (float) getResources().getDisplayMetrics().heightPixels;

		dialog.setOnDismissListener(new DismissListener(this, 1));

		// If showing fails the error is logged and the inflated view is still returned, so callers
		// never get null.
		try {
			dialog.contentView(templateView);
			dialog.show();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return templateView;
	}

	public void onFinishActivity(View view) {
		cancelTimer();
		exitQuiz();
	}

	/**
	 * In answer mode the message says time is up; otherwise the remaining time is the per-question
	 * budget minus elapsedSeconds.
	 */
	public void onShowResultClick(View view) {
		if (state == 1) {
			return;
		}
		cancelTimer();
		showResultDialog();
		if (quiz == null ? false : quiz.getShowAnswers()) {
			fillResult(totalQuestions, elapsedSeconds, "Your time is finished");
		} else {
			// For 20 questions and 125 elapsed seconds this formats 1200 - 125 = 1075 seconds; the
			// result is split on colons and its first two fields are shown as minutes and seconds.
			String[] time = DictionaryUtils.formatDuration(totalQuestions * 60 - elapsedSeconds).split(":");
			fillResult(totalQuestions, elapsedSeconds, "You have " + DictionaryUtils.formatMinutes(time[0]) + " and " + DictionaryUtils.formatSeconds(time[1]));
		}

	}

	public void onCloseMCQResultBootmSheet(View view) {
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;

			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Clearing resultView makes fillResult return early until the result sheet is opened
		// again.
		resultView = null;

	}

	public void onGenerateQuestionAgain(View view) {
		generateQuestions();
		quiz.setShowAnswers(false);
		onCloseMCQResultBootmSheet(null);
		elapsedSeconds = -1;
	}

	/**
	 * The tag has the form "question:option"; the hint check runs before the time check, so a
	 * hinted question shows the wrong-answer toast even after time is up.
	 */
	public void onOptionClick(View view) {
		String[] tagValue = view.getTag().toString().split(":");
		if (quiz.isHinted(Integer.parseInt(tagValue[0]))) {
			DictionaryUtils.showToast(this, 1, "Already a wrong answer selected");
			return;
		}
		if (quiz != null ? quiz.getShowAnswers() : false) {
			DictionaryUtils.showToast(this, 1, "Sorry, your time is finished");
			return;
		}
		alterRadio(view);
	}

	public final void generateQuestions() {
		quiz.clearItems();
		generatingText.setText("Generating Questions ....");
		timeRemainingText.setVisibility(View.GONE);
		state = 1;
		quiz.setShowAnswers(false);
		progressView.setVisibility(View.VISIBLE);
		progressView.start();
		// Loading runs on a plain new thread, so the UI stays responsive while the spinner spins.
		new Thread(new McqLoadTask(MCQActivity.this, 0)).start();
	}

	@Override
	protected final void onDestroy() {
		cancelTimer();
		super.onDestroy();
		if (templateAd != null) templateAd.destroy();
	}
	@Override
	protected final void onPause() {
		super.onPause();
		cancelTimer();
	}

	@Override
	protected final void onResume() {
		super.onResume();
		// Cancelling first means a resume never leaves two timers running; startTimer also cancels
		// before creating its own.
		cancelTimer();
		startTimer();
	}

	public final void startTimer() {
		try {
			// With zero or one adapter item no timer is started, so the clock does not run before
			// questions exist.
			boolean isPossible = quiz != null ? quiz.getItemCount() > 1 : false;
			if (!isPossible) {
				return;
			}
			cancelTimer();
			timer = new Timer();
			// First tick after one second, then every second, on the Timer's own background thread
			// rather than the UI thread.
			timer.schedule(new GameTimerTask(this, 3), 1000, 1000);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Back does not close the screen directly: it opens the result sheet, hides four of its
	 * sections and shows only mcq_linear4 with an exit prompt.
	 */
	@Override
	public final void onBackPressed() {

		cancelTimer();
		showResultDialog();
		if (resultView != null) {
			resultView.findViewById(R.id.linear0).setVisibility(View.GONE);
			resultView.findViewById(R.id.mcq_linear1).setVisibility(View.GONE);
			resultView.findViewById(R.id.mcq_linear2).setVisibility(View.GONE);
			resultView.findViewById(R.id.mcq_linear3).setVisibility(View.GONE);
			resultView.findViewById(R.id.mcq_linear4).setVisibility(View.VISIBLE);
			((TextView) resultView.findViewById(R.id.tv_time_remaining)).setText("Do you want to Exit?");
		}
	}

	public void onSettingOption(View view) {
		if (state == 1) {
			return;
		}
		showPopup(view);
	}

	public void showPopup(View view) {
		PopupMenu popup = DictionaryUtils.createPopupMenu(view, this);
		popup.setOnMenuItemClickListener(this);
		MenuInflater inflater1 = popup.getMenuInflater();
		inflater1.inflate(R.menu.mcq_menu, popup.getMenu());
		if (l_2.q(this, "a8", true)) {
			popup.getMenu().findItem(R.id.completion).setVisible(false);
		} else {
			popup.getMenu().findItem(R.id.instant_result).setVisible(false);
		}
		// Shortcut items are offered only from Android O (API 26); below that both are removed,
		// otherwise only the one matching the current shortcut state stays.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (DictionaryUtils.hasShortcut(this, 1)) {
				popup.getMenu().removeItem(R.id.create_shortcut);
			} else {
				popup.getMenu().removeItem(R.id.remove_shortcut);
			}
		} else {
			popup.getMenu().removeItem(R.id.create_shortcut);
			popup.getMenu().removeItem(R.id.remove_shortcut);
		}
		popup.show();
	}

	/**
	 * The tag must be "1" to "6"; it selects the checked slot and, through the switch, the stored
	 * count.
	 */
	public void onSettingRadioClick(View view) {
		String option = view.getTag().toString();
		boolean status[] = new boolean[6];
		int questionCountId = Integer.parseInt(option);
		status[questionCountId - 1] = true;
		setOptionStates(status);
		switch (questionCountId) {
			case 1:
				saveQuestionCount(10);
				break;
			case 2:
				saveQuestionCount(15);
				break;
			case 3:
				saveQuestionCount(20);
				break;
			case 4:
				saveQuestionCount(25);
				break;
			case 5:
				saveQuestionCount(30);
				break;
			case 6:
				saveQuestionCount(50);
				break;
		}
	}

	public void onSettingQuestionSourceRadioButton(View view) {
		String option = view.getTag().toString();
		boolean status[] = new boolean[4];
		int questionSourceId = Integer.parseInt(option);
		status[questionSourceId - 1] = true;
		setOptionStates(status);
		l_2.S(this, questionSourceId - 1, "k107");
	}

	public void onQuestionTypeMeaning(View view) {
		toggleOption(view, R.id.cb_option1, "a12");
	}

	public void onQuestionTypeSynonym(View view) {
		toggleOption(view, R.id.cb_option2, "a13");
	}

	public void onQuestionTypeAntonym(View view) {
		toggleOption(view, R.id.cb_option3, "a14");
	}

	public void onQuestionTypeGrammar(View view) {
		toggleOption(view, R.id.cb_option4, "a15");
	}

	/**
	 * findViewById searches the clicked view and its descendants, so the check box must sit inside
	 * the clicked view. The counts are refreshed after each toggle.
	 */
	private void toggleOption(View view, int compoundId, String preferenceKey) {
		com.rey.material.widget.CompoundButton widget = (com.rey.material.widget.CompoundButton) view.findViewById(compoundId);
		boolean checked = !widget.isChecked();
		widget.setChecked(checked);
		l_2.U(MCQActivity.this, preferenceKey, checked);
		refreshQuestionTypes();
	}

	/**
	 * Slots 0 to 5 map to cb_option1 to cb_option6; any exception while setting them is caught and
	 * logged.
	 */
	public final void setOptionStates(boolean status[]) {
		try {
			((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option1)).setChecked(status[0]);
			((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option2)).setChecked(status[1]);
			((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option3)).setChecked(status[2]);
			((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option4)).setChecked(status[3]);
			((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option5)).setChecked(status[4]);
			((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option6)).setChecked(status[5]);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * The open sheet is dismissed before the result sheet replaces it in the shared dialog field.
	 */
	public final void showResultDialog() {
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		resultView = showBottomSheet(R.layout.mcq_result_layout);
	}

	public final void saveQuestionCount(int questionCount) {
		l_2.S(this, questionCount, "k51");
	}

	/**
	 * Returns without effect when no result sheet is open, so the score is only computed for a
	 * visible sheet.
	 */
	public final void fillResult(int totalQuestions, int timeSpent, String message) {
		if (resultView == null) {
			return;
		}
		((TextView) resultView.findViewById(R.id.tv_time_remaining)).setText(message);
		((TextView) resultView.findViewById(R.id.tv_number_of_question)).setText("Total question was " + totalQuestions);
		TextView scoreText = (TextView) resultView.findViewById(R.id.tv_score);
		StringBuilder sb = new StringBuilder();
		sb.append("Your score is ");

		int score = 0;
		List<MeaningQuiz> questions = quiz.getItems();
		boolean correct = false;
		int i = 0;
		while (i < questions.size()) {
			// A question counts only if exactly its correct options were selected
			correct = true;
			int currentQuestionIndex = 0;
			List<AnswerOption> options = questions.get(i).getOptions();
			int selectedAnswers[] = questions.get(i).getSelectedAnswers();
			// The pointer into selectedAnswers advances only on a match, so selections must be in
			// ascending order. With correct options {1, 3}, selection [1, 3] scores, while [3, 1]
			// fails at option 1 because the pointer still waits for 3. Only the first four options
			// are inspected.
			for (int j = 0; j < 4; j++) {
				if (currentQuestionIndex < selectedAnswers.length && selectedAnswers[currentQuestionIndex] == j) {
					if (!options.get(j).isCorrect()) {
						correct = false;
						break;
					}
					currentQuestionIndex++;
				} else if (options.get(j).isCorrect()) {
					correct = false;
					break;
				}
			}
			if (correct) {
				score++;
			}
			i++;

		}
		scoreText.setText(sb.append(score).toString());

		TextView timeTakenText = (TextView) resultView.findViewById(R.id.tv_final_score_total_time);
		// 125 seconds gives 2 minutes and 125 - 120 = 5 seconds.
		int minutes = timeSpent / 60;
		timeTakenText.setText("You take " + DictionaryUtils.formatMinutes("" + minutes) + " and " + DictionaryUtils.formatSeconds("" + (timeSpent - minutes * 60)));

	}

	/**
	 * Opening the type sheet pauses the clock. The meaning box defaults to checked and the other
	 * three to unchecked.
	 */
	public final void showQuestionTypeDialog() {
		dialogView = showBottomSheet(R.layout.mcq_type_setting);
		cancelTimer();
		((TextView) dialogView.findViewById(R.id.numb_questions)).setText(l_2.t(this, 20, "k51") + " questions");
		((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option1)).setChecked(l_2.q(this, "a12", true));
		((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option2)).setChecked(l_2.q(this, "a13", false));
		((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option3)).setChecked(l_2.q(this, "a14", false));
		((com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_option4)).setChecked(l_2.q(this, "a15", false));
		refreshQuestionTypes();
	}

	private void refreshQuestionTypes() {
		// A fresh SavedQuestionTypeStats is built on each call so the counts reflect the toggle
		// just made.
		QuestionTypeStats questionMode = new SavedQuestionTypeStats(this);
		showCount(questionMode.getMeaningCount(), R.id.text_1);
		showCount(questionMode.getSynonymCount(), R.id.text_2);
		showCount(questionMode.getAntonymCount(), R.id.text_3);
		showCount(questionMode.getGrammarCount(), R.id.text_4);
		// When the total is zero a toast warns the user, but the unchecked state is kept.
		if (questionMode.getTotalCount() == 0) {
			DictionaryUtils.showToast(this, 1, "At least one question type should be checked to generate questions");
		}
	}

	private void showCount(int count, int textViewId) {
		TextView countDisplay = ((TextView) dialogView.findViewById(textViewId));
		// A zero count hides its label instead of showing "0".
		if (count == 0) {
			countDisplay.setVisibility(View.GONE);
		} else {
			countDisplay.setVisibility(View.VISIBLE);
			countDisplay.setText("" + count);
		}
	}

	public void alterRadio(View view) {
		// Both tag fields are parsed as integers: the first is the question position, the second
		// the chosen option.
		String[] adapterPositionToQuestion = view.getTag().toString().split(":");
		quiz.recordAnswer(Integer.parseInt(adapterPositionToQuestion[0]), Integer.parseInt(adapterPositionToQuestion[1]));
	}

	/**
	 * Static accessor that lets other code read the private option count, which is 4.
	 */
	static int getDefaultOptionCount(MCQActivity activity) {
		return activity.defaultOptionCount;
	}
}
