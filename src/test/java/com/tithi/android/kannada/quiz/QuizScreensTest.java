/*
 * Robolectric tests of the GRE word list and the level quiz, both checked against the lists in
 * AppConstants. The GRE test taps each of the 24 tabs and joins their words, expecting exactly the
 * shipped list in order. The quiz test answers through the screen, reading the current question
 * index with l_2.t under "b65". It then checks that progress survives a new activity and that
 * reset clears it. waitFor here is also used by TestScreensTest.
 */
package com.tithi.android.kannada.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.GREListActivity;
import com.solrivo.android.main.activity.QuizActivity;
import com.solrivo.android.main.utility.AppConstants;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adapters.WordListAdapter2;

/** The GRE list and the level quiz, both on the shipped lists. */
@RunWith(RobolectricTestRunner.class)
public class QuizScreensTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	/**
	 * Polls up to 400 times, moving the looper 50 ms and sleeping 20 ms each time: about 20 s of
	 * looper time and 8 s of real time. An interrupt becomes an AssertionError, so callers need no
	 * throws clause. Unlike Quick.waitFor, it does no final idle.
	 */
	static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void greTabsShowEveryShippedWordWithItsMeanings() {
		GREListActivity activity = Robolectric.buildActivity(GREListActivity.class).setup().get();
		RecyclerView list = activity.findViewById(R.id.rv);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals(24, tabs.getChildCount());
		// The first tab's words load off the main thread, so the test waits for more than one row
		// before tapping tabs.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
		List<String> shown = new ArrayList<>();
		for (int tab = 0; tab < 24; tab++) {
			tabs.getChildAt(tab).performClick();
			waitFor(() -> list.getAdapter() != null);
			WordListAdapter2 adapter = (WordListAdapter2) list.getAdapter();
			assertTrue("tab L" + (tab + 1) + " is empty", adapter.getItemCount() > 1);
			// Rows start at 1 because the assertion above requires more than one item and position
			// 0 is not read as a word.
			for (int row = 1; row < adapter.getItemCount(); row++) {
				shown.add(adapter.getWord(row).getWord());
			}
		}
		List<String> shipped = new ArrayList<>();
		for (String[] word : AppConstants.greWords) {
			shipped.add(word[0]);
		}
		// An exact match in order means the 24 tabs split the shipped list with no word missing,
		// repeated or out of place.
		assertEquals(shipped, shown);

		// The last tab's last row: the word, its listed meaning and its Kannada meaning.
		WordListAdapter2 adapter = (WordListAdapter2) list.getAdapter();
		int last = adapter.getItemCount() - 1;
		// The detail is filled in later, so the test waits for it before binding the row by hand
		// with view type 1.
		waitFor(() -> ((model.WordInfo) adapter.getWord(last)).getDetail() != null);
		RecyclerView.ViewHolder row = adapter.createViewHolder(list, 1);
		adapter.bindViewHolder(row, last);
		assertEquals("Zeal", ((TextView) row.itemView.findViewById(R.id.word)).getText().toString());
		assertEquals("great energy and eagerness", ((TextView) row.itemView.findViewById(R.id.details)).getText().toString());
		assertTrue(((TextView) row.itemView.findViewById(R.id.meaning)).getText().length() > 0);
	}

	private static void click(QuizActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the right (or a wrong) option of the question on screen. */
	private static void answer(QuizActivity activity, boolean right) {
		int question = l_2.t(activity, 0, "b65");
		assertEquals(AppConstants.quizQuestions[question][0],
				((TextView) activity.findViewById(R.id.id_level_game_question)).getText().toString());
		// Column 0 holds the question, columns 1 to 4 the options, and column 5 the number of the
		// right option counted from 1.
		int correct = Integer.parseInt(AppConstants.quizQuestions[question][5]);
		int[] options = {R.id.id_level_game_option_1, R.id.id_level_game_option_2,
				R.id.id_level_game_option_3, R.id.id_level_game_option_4};
		// A wrong pick uses index correct % 4, which never equals correct - 1. For example, right
		// option 4 gives index 0 (option 1), and right option 1 gives index 1 (option 2).
		click(activity, options[right ? correct - 1 : correct % 4]);
		// The answer line shows the right option after either pick, and only the matching title is
		// visible.
		assertEquals(AppConstants.quizQuestions[question][correct],
				((TextView) activity.findViewById(R.id.game_level_ans)).getText().toString());
		assertEquals(right ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.game_level_ans_title).getVisibility());
		assertEquals(right ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.game_level_ans_wrong_title).getVisibility());
	}

	@Test
	public void levelQuizMarksAnswersKeepsProgressAndResets() {
		QuizActivity activity = Robolectric.buildActivity(QuizActivity.class).setup().get();
		// The number of levels is the question count divided by 10, rounded up. For example, 25
		// questions give (25+9)/10 = 3 levels.
		int levels = (AppConstants.quizQuestions.length + 9) / 10;
		TextView title = activity.findViewById(R.id.initial_level_title);
		assertEquals("You are now on level 1 of " + levels, title.getText().toString());
		click(activity, R.id.initial_yes);
		assertEquals("Book", ((TextView) activity.findViewById(R.id.id_level_game_question)).getText().toString());

		// A wrong answer leaves its question open: the level ends only when all ten are right.
		answer(activity, false);
		// The wrong answer did not count: all ten questions of the level are still open.
		assertEquals("10 questions remaining to complete this level",
				((TextView) activity.findViewById(R.id.remaining_question_to_ans)).getText().toString());
		click(activity, R.id.nextQuestion);
		// answer reads the current index each time, so the loop follows whatever order the
		// questions come in after the wrong answer.
		for (int i = 0; i < 10; i++) {
			answer(activity, true);
			click(activity, R.id.nextQuestion);
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.display_initial_layout).getVisibility());
		assertEquals("You are now on level 2 of " + levels, title.getText().toString());

		// The level is kept when the quiz is opened again.
		QuizActivity again = Robolectric.buildActivity(QuizActivity.class).setup().get();
		click(again, R.id.initial_yes);
		// Level 2 opens on question index 10, the first after level 1's ten.
		assertEquals(AppConstants.quizQuestions[10][0],
				((TextView) again.findViewById(R.id.id_level_game_question)).getText().toString());

		click(again, R.id.reset_quiz);
		assertEquals("You are now on level 1 of " + levels,
				((TextView) again.findViewById(R.id.initial_level_title)).getText().toString());
		// After reset, the value under "b65" reads 0 again.
		assertEquals(0, l_2.t(again, 0, "b65"));
	}
}
