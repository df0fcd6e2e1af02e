/*
 * Robolectric tests of the MCQ screen, the spelling and pronunciation games, flash cards and
 * DictionaryUtils.buildQuestionList. Screens are started through start, which gives the window
 * focus and runs the looper for a second so the word database loads. Controls are reached through
 * find, by their label text, and through the latest dialog. Each interaction goes through click,
 * which idles the main looper so handlers that the tap posts have run before the next assertion.
 * setUp marks the first run done and the database current before any screen starts.
 */
package com.tithi.android.kannada.quiz;

import static com.tithi.android.kannada.quiz.QuizScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivityProntest;
import com.solrivo.android.main.activity.ActivitySpellingTest;
import com.solrivo.android.main.activity.MCQActivity;
import com.solrivo.android.main.flashcard.FlashCardActivity;
import com.solrivo.android.main.flashcard.flipviewpager.view.FlipViewPager;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.CircleCountView;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import adapters.McqQuestionAdapter;
import model.MeaningQuiz;

/** MCQ, spelling and pronunciation tests and flash cards. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
		// The installed database marked current ("a43" 16), else the screens reinstall it first.
		l_2.S(TestApp.context(), 16, "a43");
	}

	/** The button wired to the given handler label (R.string.wire_*). */
	private static View button(Activity activity, int label) {
		return find(activity.getWindow().getDecorView(), activity.getString(label));
	}

	/**
	 * Searches depth first, parent before children, and returns the first TextView whose text
	 * equals the given string exactly. It returns null when nothing matches.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
		if (!(view instanceof ViewGroup)) return null;
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Started as the system does, up to the window's focus (which loads the word database). */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// A null intent is passed to buildActivity as it is.
		T activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		return activity;
	}

	private static Dialog dialog() {
		// Each call fetches the most recent dialog again, so after a click that opens a new dialog
		// it returns the new one.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void mcqTestFromChosenSourceScoresAndShowsResult() {
		MCQActivity activity = Robolectric.buildActivity(MCQActivity.class).setup().get();
		RecyclerView list = activity.findViewById(R.id.listview);
		McqQuestionAdapter adapter = (McqQuestionAdapter) list.getAdapter();
		// The default source, the dictionary's words: 20 meaning questions.
		waitFor(() -> adapter.getItemCount() == 21);

		// Ten questions, shared between meanings and synonyms.
		activity.onMenuItemClick(new RoboMenuItem(R.id.number_of_question));
		// The first option of the count dialog stores 10 under "k51", which otherwise reads 20.
		click(dialog().findViewById(R.id.text_view_option1));
		assertEquals(10, l_2.t(activity, 20, "k51"));
		activity.onMenuItemClick(new RoboMenuItem(R.id.question_type));
		// The tap goes to the row that holds the checkbox rather than to the checkbox itself, and
		// the ten questions split 5 and 5.
		click((View) dialog().findViewById(R.id.cb_option2).getParent());
		assertEquals("5", ((TextView) dialog().findViewById(R.id.text_1)).getText().toString());
		assertEquals("5", ((TextView) dialog().findViewById(R.id.text_2)).getText().toString());
		click(button(activity, R.string.wire_generate_question_again));
		// The list is rebuilt on another thread. 11 items means 10 questions plus the extra item.
		waitFor(() -> adapter.getItemCount() == 11);
		for (int i = 0; i < 10; i++) {
			MeaningQuiz quiz = (MeaningQuiz) adapter.getItems().get(i);
			// The first five are meaning questions whose text is the bare word, and the last five
			// are synonym questions.
			assertEquals((i < 5 ? "" : "Synonym of ") + quiz.getWord(), quiz.getQuestion());
		}
		// Ten minutes, counting down.
		TextView clock = activity.findViewById(R.id.tv_time_remaining);
		String start = clock.getText().toString();
		// The waitFor steps move the looper clock, so the clock text changes only if the countdown
		// is ticking.
		waitFor(() -> !start.contentEquals(clock.getText()));

		// Question 1 answered right, question 2 wrong, the rest left open: the score is 1.
		for (int question = 0; question < 2; question++) {
			MeaningQuiz quiz = (MeaningQuiz) adapter.getItems().get(question);
			int right = quiz.getCorrectIndexes()[0];
			RecyclerView.ViewHolder row = adapter.createViewHolder(list, 1);
			// Adapter positions are one past the question index, and each option view is tagged
			// "question:option".
			adapter.bindViewHolder(row, question + 1);
			// Question 1 gets (right + 1) % 4, which is always wrong. For example, right 3 gives
			// 0.
			click(row.itemView.findViewWithTag(question + ":" + (question == 0 ? right : (right + 1) % 4)));
		}
		click(button(activity, R.string.wire_show_result));
		assertEquals("Your score is 1", ((TextView) dialog().findViewById(R.id.tv_score)).getText().toString());
		assertEquals("Total question was 10", ((TextView) dialog().findViewById(R.id.tv_number_of_question)).getText().toString());

		// The sheet's "show answers" marks the right option of an unanswered question.
		click(find(dialog().getWindow().getDecorView(), activity.getString(R.string.wire_show_ans)));
		// Question index 5 is bound at position 6, after "show answers" was chosen on the result
		// sheet.
		MeaningQuiz open = (MeaningQuiz) adapter.getItems().get(5);
		RecyclerView.ViewHolder row = adapter.createViewHolder(list, 1);
		adapter.bindViewHolder(row, 6);
		int[] icons = {R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4};
		assertEquals(View.VISIBLE, row.itemView.findViewById(icons[open.getCorrectIndexes()[0]]).getVisibility());

		// The word-of-day log, empty on a fresh install, gives no questions.
		activity.onMenuItemClick(new RoboMenuItem(R.id.question_source));
		// The fourth source stores 3 under "k107", which otherwise reads 0.
		click(dialog().findViewById(R.id.cb_option4));
		assertEquals(3, l_2.t(activity, 0, "k107"));
		click(button(activity, R.string.wire_generate_question_again));
		waitFor(() -> "Log View has not enough words to generate a question".equals(ShadowToast.getTextOfLatestToast()));
		// Only the extra item is left, so the old questions were cleared and no new ones were
		// made.
		assertEquals(1, adapter.getItemCount());
	}

	@Test
	public void spellingTestTilesSpellTheWordAndScore() throws Exception {
		ActivitySpellingTest activity = start(ActivitySpellingTest.class, null);
		// A total score of "0" is taken as the sign that the game screen is ready.
		waitFor(() -> "0".contentEquals(((TextView) activity.findViewById(R.id.totalScore)).getText()));
		// The speech engines start with the drawer, a moment after the content.
		java.lang.reflect.Field english = com.solrivo.android.main.activity.BottomSheetActivity.class.getDeclaredField("ttsEnglish");
		english.setAccessible(true);
		waitFor(() -> {
			try {
				return english.get(activity) != null;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		click(activity.findViewById(R.id.tv_start_game));
		ViewGroup board = activity.findViewById(R.id.question_board);
		waitFor(() -> board.getChildCount() > 0 && ((ViewGroup) board.getChildAt(0)).getChildCount() > 0);
		assertTrue(((TextView) activity.findViewById(R.id.tv_question)).getText().length() > 0);

		List<CircleCountView> tiles = new ArrayList<>();
		for (int r = 0; r < board.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) board.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) tiles.add((CircleCountView) row.getChildAt(c));
		}
		// Tap tiles as a user who does not know the word: a wrong tile stays, a right one goes.
		StringBuilder spelled = new StringBuilder();
		int wrong = 0;
		// Each pass taps the visible tiles in board order until one disappears, which means it was
		// the next right letter. That letter is appended and the next pass starts from the first
		// tile again. Taps on tiles that stay count as wrong, and the loop ends when the answer
		// shows.
		while (activity.findViewById(R.id.tv_answer).getVisibility() != View.VISIBLE) {
			for (CircleCountView tile : tiles) {
				if (tile.getVisibility() != View.VISIBLE) continue;
				click(tile);
				if (tile.getVisibility() == View.VISIBLE) {
					wrong++;
				} else {
					spelled.append(tile.getText());
					break;
				}
			}
		}
		String word = ((TextView) activity.findViewById(R.id.tv_answer)).getText().toString();
		assertEquals(word.toLowerCase(), spelled.toString().toLowerCase());
		assertEquals("1", ((TextView) activity.findViewById(R.id.number_of_correct_ans)).getText().toString());
		// The first character of the bonus text is dropped before it is parsed.
		int bonus = Integer.parseInt(((TextView) activity.findViewById(R.id.tv_bonus)).getText().toString().substring(1));
		// The score is 20 plus the bonus, less one per wrong tap. For example, a bonus of 5 and 3
		// wrong taps give 22.
		assertEquals(String.valueOf(20 + bonus - wrong), ((TextView) activity.findViewById(R.id.totalScore)).getText().toString());

		// The answer is spoken when tapped.
		click(activity.findViewById(R.id.tv_answer));
		assertEquals(word, shadowOf((android.speech.tts.TextToSpeech) english.get(activity)).getLastSpokenText());
	}

	@Test
	public void anEmptyHistoryGivesNoWordsToSpellOrSay() {
		// The settings under "a20" and "a24" are written before either screen starts, and with
		// them both games find no words.
		l_2.S(TestApp.context(), 1, "a20");
		l_2.S(TestApp.context(), 1, "a24");
		ActivitySpellingTest spelling = start(ActivitySpellingTest.class, null);
		click(spelling.findViewById(R.id.tv_start_game));
		waitFor(() -> spelling.findViewById(R.id.level_finis_layout).getVisibility() == View.VISIBLE);
		assertEquals("Total Words: 0", ((TextView) spelling.findViewById(R.id.tv_total)).getText().toString());

		ActivityProntest prontest = start(ActivityProntest.class, null);
		click(prontest.findViewById(R.id.tap));
		assertEquals("No word in the list, Please change word source", ShadowToast.getTextOfLatestToast());
		// Besides the toast, the word-source dialog opens, and its second option exists.
		assertNotNull(dialog().findViewById(R.id.cb_option2));
	}

	@Test
	public void pronunciationScoreFollowsTheWordsRankInTheResults() {
		ActivityProntest activity = start(ActivityProntest.class, null);
		TextView tap = activity.findViewById(R.id.tap);
		waitFor(() -> "Tap to speak".equals(tap.getText().toString()));
		String word = ((TextView) activity.findViewById(R.id.word)).getText().toString();

		// Without the permission, the first tap only asks for RECORD_AUDIO. The second tap, after
		// the grant, creates the recognizer.
		click(tap);
		assertEquals(Manifest.permission.RECORD_AUDIO,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		click(tap);
		SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
		shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
		Bundle results = new Bundle();
		ArrayList<String> heard = new ArrayList<>();
		heard.add("alpha");
		heard.add("beta");
		// The word is heard third and in upper case, so the score depends on the word's rank and
		// not on its case.
		heard.add(word.toUpperCase());
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
		shadowOf(recognizer).triggerOnResults(results);
		shadowOf(Looper.getMainLooper()).idle();
		// Third of three: 2000 points for the first level, less 5 and 10 for the two ranked above.
		assertEquals("1985 = 0 + 2000 - 15",
				((TextView) activity.findViewById(R.id.point_preview)).getText().toString());
	}

	@Test
	public void flashCardsFromTheDrawerShowTheGreCards() {
		ActivityProntest drawer = start(ActivityProntest.class, null);
		drawer.onFlashCardClick(null);
		// The flash cards are opened for a result, and the intent has to resolve to an activity in
		// the manifest.
		Intent launch = shadowOf(drawer).getNextStartedActivityForResult().intent;
		assertNotNull(drawer.getPackageManager().resolveActivity(launch, 0));

		FlashCardActivity activity = start(FlashCardActivity.class, launch);
		ListView cards = activity.findViewById(R.id.friends);
		waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
		assertEquals(View.GONE, activity.findViewById(R.id.layout_no_data).getVisibility());
		// The 49 GRE words in rows of two; a row opens on its pair and flips to either card.
		assertEquals((AppConstants.greWords.length + 1) / 2, cards.getAdapter().getCount());
		FlipViewPager pager = cards.getAdapter().getView(0, null, cards).findViewById(R.id.flip_view);
		assertEquals(AppConstants.greWords[0][0], ((TextView) pager.findViewById(R.id.first)).getText().toString());
		assertEquals(AppConstants.greWords[1][0], ((TextView) pager.findViewById(R.id.second)).getText().toString());
		// Page 2 is the back of the pair's second card, so it shows the second word.
		pager.flipTo(2);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(AppConstants.greWords[1][0], ((TextView) pager.findViewById(R.id.word_english)).getText().toString());
		// The back of the card: the word's Kannada meaning from the dictionary (words.meaning).
		assertEquals(DictionaryUtils.lookupMeaning(DictionaryUtils.openDatabase(activity), AppConstants.greWords[1][0]),
				((TextView) pager.findViewById(R.id.word_bangla)).getText().toString());

		// Favorites, empty on a fresh install, say so.
		activity.onMenuItemClick(new RoboMenuItem(R.id.id_favorite));
		waitFor(() -> activity.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
		assertTrue(((TextView) activity.findViewById(R.id.empty)).getText().toString().startsWith("Currently no words on Favorite."));
	}

	/** A swipe across the pager: left (-1) to the next page, right (+1) back. */
	private static void swipe(View pager, int direction) {
		// The swipe is three touch events along y = 20 over 40 ms, from x 400 to x 50 for the next
		// page or the reverse for going back. The 1 s idle lets the flip settle.
		long t = android.os.SystemClock.uptimeMillis();
		float from = direction < 0 ? 400 : 50, to = direction < 0 ? 50 : 400;
		pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, 20, 0));
		pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, (from + to) / 2, 20, 0));
		pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, to, 20, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
	}

	@Test
	public void aFlippedCardSwipesBackToItsPair() {
		FlashCardActivity activity = start(FlashCardActivity.class, new Intent(TestApp.context(), FlashCardActivity.class));
		ListView cards = activity.findViewById(R.id.friends);
		waitFor(() -> cards.getChildCount() > 0);
		FlipViewPager pager = cards.getChildAt(0).findViewById(R.id.flip_view);
		swipe(pager, -1);
		assertEquals(AppConstants.greWords[1][0], ((TextView) pager.findViewById(R.id.word_english)).getText().toString());
		swipe(pager, 1);
		// Swiping back lands on page 1, the pair face, where the card views no longer exist and
		// the second word shows on the pair.
		assertEquals(1, pager.getCurrentPage());
		assertEquals(null, pager.findViewById(R.id.word_english));
		assertEquals(AppConstants.greWords[1][0], ((TextView) pager.findViewById(R.id.second)).getText().toString());
	}

	@Test
	public void questionsComeFromTheChosenSourceAndTimeFrame() {
		android.content.Context context = TestApp.context();
		database.WordDatabase db = DictionaryUtils.openDatabase(context);
		// Two words saved to history make source 1 return exactly those two, each with four
		// options. Its right option is the dictionary meaning.
		DictionaryUtils.saveWord("Abate", "x", db, context);
		DictionaryUtils.saveWord("Candid", "x", db, context);
		List<String> words = new ArrayList<>();
		for (MeaningQuiz quiz : DictionaryUtils.buildQuestionList(db, context, 1, null)) {
			words.add(quiz.getWord());
			assertEquals(4, quiz.getOptions().size());
			String meaning = DictionaryUtils.lookupMeaning(db, quiz.getWord());
			assertEquals(meaning, ((model.AnswerOption) quiz.getOptions().get(quiz.getCorrectIndexes()[0])).getText());
		}
		java.util.Collections.sort(words);
		assertEquals(java.util.Arrays.asList("Abate", "Candid"), words);
		assertEquals(0, DictionaryUtils.buildQuestionList(db, context, 2, null).size());
		// QuizConfig(1) gives one question. The four-argument form gives one synonym, one antonym
		// and two grammar questions, in that order.
		assertEquals(1, DictionaryUtils.buildQuestionList(db, context, 0, new model.QuizConfig(1)).size());
		// A synonym, an antonym and two grammar questions; none when no type is checked.
		List<MeaningQuiz> typed = DictionaryUtils.buildQuestionList(db, context, 0, new model.QuizConfig(0, 1, 1, 2));
		assertEquals(4, typed.size());
		for (int i = 0; i < 4; i++) {
			MeaningQuiz quiz = typed.get(i);
			String answer = ((model.AnswerOption) quiz.getOptions().get(quiz.getCorrectIndexes()[0])).getText();
			if (i < 2) {
				assertEquals((i == 0 ? "Synonym of " : "Antonym of ") + quiz.getWord(), quiz.getQuestion());
				String column = i == 0 ? "synonyms" : "antonyms";
				// Checks the right synonym or antonym against a row of senses that holds both the
				// word and that answer.
				try (android.database.Cursor c = db.getDatabase().rawQuery("select 1 from senses where word=? and " + column + "=?",
						new String[]{quiz.getWord(), answer})) {
					assertTrue(c.moveToFirst());
				}
			} else {
				assertTrue(grammarAnswers().contains(quiz.getQuestion() + "=" + answer));
			}
		}
		l_2.U(context, "a12", false);
		// With the flag under "a12" false, McqDataSource yields no questions.
		assertEquals(0, DictionaryUtils.buildQuestionList(db, context, 0, new model.McqDataSource(context)).size());
		// Yesterday's history is empty; so is a custom range that ends before today.
		l_2.S(context, 2, "b62");
		assertEquals(0, DictionaryUtils.buildQuestionList(db, context, 1, null).size());
		l_2.S(context, 8, "b62");
		l_2.T(context, "b63", "0:1");
		assertEquals(0, DictionaryUtils.buildQuestionList(db, context, 1, null).size());
	}

	/** "question=right option" of every grammar practice question. */
	private static List<String> grammarAnswers() {
		List<String> answers = new ArrayList<>();
		for (int chapter = 0; chapter < lessons.GrammarChapters.chapterTitles.length; chapter++) {
			for (String[] q : questionbank.QuestionBank.getInstance().getQuestions(chapter)) {
				// The last column is the right option's index counted from 0 over the option
				// columns, which start at column 1. For example, {"Q","a","b","c","d","2"} gives
				// "Q=c".
				answers.add(q[0] + "=" + q[Integer.parseInt(q[q.length - 1]) + 1]);
			}
		}
		return answers;
	}
}
