/*
 * Tests for the History, Favorites and Log view tabs on a 1200dp-tall screen, so that more rows
 * are laid out at once. setUp opens the database and seeds the history: Rain is written straight
 * into wn_history_new with a time ten days back, Rice is saved, a bsession row named "Movie" is
 * inserted and its id passed to l_2.R with "a7", and then River is saved. The tests switch tabs
 * and press footers, menus and dialogs through Main. row and rowButton find a laid-out row by its
 * word, and pickRange fills the custom date dialog.
 */
package com.tithi.android.kannada.lists;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import database.WordDatabase;

/** History, Favorites and Log view tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HistoryTest {
	WordDatabase db;

	@Before
	public void setUp() throws Exception {
		TestApp.firstRunDone();
		db = DictionaryUtils.openDatabase(TestApp.context());
		// looked up earlier: Rain ten days ago, then Rice, then River within the session "Movie"
		DictionaryUtils.insertEntry("wn_history_new", "Rain", "ಮಳೆ", System.currentTimeMillis() - 10 * 86400000L, db);
		DictionaryUtils.saveWord("Rice", "ಅಕ್ಕಿ", db, TestApp.context());
		// The 5 ms pause makes the session start strictly later than Rice, so only River falls
		// inside the "Movie" session.
		Thread.sleep(5);
		ContentValues session = new ContentValues();
		session.put("word", "Movie");
		session.put("ins_time", System.currentTimeMillis());
		// db.insert returns the new row's id, which goes to l_2.R together with "a7".
		l_2.R(db.insert("bsession", session), TestApp.context(), "a7");
		DictionaryUtils.saveWord("River", "ನದಿ", db, TestApp.context());
	}

	@Test
	public void historyNewestFirstBySessionDateAndCustomRangeAddsAllToFavorites() throws Exception {
		DictionaryActivity a = Main.start();
		RecyclerView rv = Main.tab(a, DictionaryActivity.TAB_HISTORY);
		// Newest first: River, then Rice, then the ten-day-old Rain.
		Main.waitFor(() -> Main.words(rv).equals(Arrays.asList("River", "Rice", "Rain")));

		// a long-pressed row's "Speak" speaks that row's word
		row(rv, "Rice").findViewById(R.id.group_view).performLongClick();
		Main.idle();
		a.onMenuItemClick(new RoboMenuItem(R.id.speak));
		// Reads the activity's private ttsEnglish field by reflection and checks the text its
		// shadow last spoke.
		assertEquals("Rice", org.robolectric.Shadows.shadowOf((android.speech.tts.TextToSpeech)
				org.robolectric.util.ReflectionHelpers.getField(a, "ttsEnglish")).getLastSpokenText());

		Main.footer(rv, R.id.text_1);
		Main.choose("Movie (1)");
		// Only River was saved after the session row, so picking "Movie" leaves just River.
		Main.waitFor(() -> Main.words(rv).equals(Arrays.asList("River")));
		Main.footer(rv, R.id.text_1);
		Main.choose("All Sessions (1)");
		Main.waitFor(() -> Main.words(rv).size() == 3);

		Main.footer(rv, R.id.text_3);
		Main.choose("Last 7 Days");
		// "Last 7 Days" drops Rain, which is ten days old.
		Main.waitFor(() -> Main.words(rv).equals(Arrays.asList("River", "Rice")));

		// a custom range from twelve to eight days ago holds Rain; an end before the start keeps the list
		Main.footer(rv, R.id.text_3);
		Main.choose("Custom Range");
		// From 12 to 8 days ago takes in Rain at 10 days and nothing newer.
		pickRange(-12, -8);
		Main.waitFor(() -> Main.words(rv).equals(Arrays.asList("Rain")));
		Main.footer(rv, R.id.text_3);
		Main.choose("Custom Range");
		pickRange(0, -8);
		// A range from today back to 8 days ago ends before it starts, so a toast appears and the
		// Rain-only list stays.
		assertEquals("Invalid time range, end date less than start date!!", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Rain"), Main.words(rv));

		// All three history words are expected in Favorites, even though the list is filtered down
		// to Rain at this point.
		a.onMenuItemClick(new RoboMenuItem(R.id.add_all_favorites));
		RecyclerView fav = Main.tab(a, DictionaryActivity.TAB_FAVORITES);
		// all three are added at the same moment, so their order among themselves is open
		Main.waitFor(() -> new java.util.TreeSet<>(Main.words(fav)).equals(new java.util.TreeSet<>(Arrays.asList("River", "Rice", "Rain")))
				&& Main.words(fav).size() == 3);
	}

	/** Sets the date dialog's From and To (days from today) and presses OK. */
	static void pickRange(int from, int to) throws InterruptedException {
		Main.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.date_from) != null);
		int[][] pickers = {{R.id.date_from, from}, {R.id.date_to, to}};
		for (int[] p : pickers) {
			Calendar c = Calendar.getInstance();
			// Calendar.add carries over month and year, so 12 days before the 5th lands in the
			// previous month.
			c.add(Calendar.DAY_OF_MONTH, p[1]);
			((android.widget.DatePicker) ShadowDialog.getLatestDialog().findViewById(p[0]))
					.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
		// An empty option only presses OK, confirming the dates set above.
		Main.choose("");
	}

	/** Taps the button of the row showing the word (rows are tall: the list is scrolled to it). */
	static void rowButton(RecyclerView rv, String word, int button) throws InterruptedException {
		// Main.tap scrolls until the row is laid out, so row can then find it among the children.
		Main.tap(rv, R.id.text_view_1, word);
		row(rv, word).findViewById(button).performClick();
		Main.idle();
	}

	/** The shown row of the word. */
	static android.view.View row(RecyclerView rv, String word) {
		for (int c = 0; c < rv.getChildCount(); c++) {
			android.view.View row = rv.getChildAt(c);
			android.view.View t = row.findViewById(R.id.text_view_1);
			if (t != null && word.equals(((android.widget.TextView) t).getText().toString())) {
				return row;
			}
		}
		// Fails with the word when no laid-out row shows it.
		throw new AssertionError(word);
	}

	@Test
	public void deleteOneAndAllFavoritesRemoveLogViewAndShare() throws Exception {
		// Rice and Red become favourites; the pause makes Red newer, so Favorites lists Red before
		// Rice.
		DictionaryUtils.saveLwpEntry(db, "Rice", "ಅಕ್ಕಿ");
		Thread.sleep(5);
		DictionaryUtils.saveLwpEntry(db, "Red", "ಕೆಂಪು");
		// Two word-of-the-day entries a day apart; the Log view is expected to list them newest
		// first, Above then Abate.
		DictionaryUtils.insertEntry("wn_word_of_day", "Abate", "ಕಡಿಮೆಯಾಗು", System.currentTimeMillis() - 86400000L, db);
		DictionaryUtils.insertEntry("wn_word_of_day", "Above", "ಮೇಲೆ", System.currentTimeMillis(), db);
		DictionaryActivity a = Main.start();

		RecyclerView rv = Main.tab(a, DictionaryActivity.TAB_HISTORY);
		Main.waitFor(() -> Main.words(rv).size() == 3);
		rowButton(rv, "Rice", R.id.del);
		Main.waitFor(() -> Main.words(rv).equals(Arrays.asList("River", "Rain")));
		// With an empty selection countRows counts every history row, so two must remain after the
		// delete.
		assertEquals(2, DictionaryUtils.countRows(db, "wn_history_new", ""));

		// sharing the list as text
		a.onMenuItemClick(new RoboMenuItem(R.id.share_word));
		Main.waitFor(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
		android.content.Intent share = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
		// A chooser is unwrapped to the SEND intent it carries.
		if (share.hasExtra(android.content.Intent.EXTRA_INTENT)) {
			share = share.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
		}
		String text = share.getStringExtra(android.content.Intent.EXTRA_TEXT);
		// The shared text starts with Rain before River, not in the screen's order.
		assertEquals(true, text.startsWith("Rain - ಮಳೆ\nRiver - ನದಿ"));

		a.onMenuItemClick(new RoboMenuItem(R.id.clear_all));
		// The clear-all confirmation is accepted with OK.
		Main.choose("");
		Main.waitFor(() -> Main.words(rv).isEmpty() && DictionaryUtils.countRows(db, "wn_history_new", "") == 0);

		RecyclerView fav = Main.tab(a, DictionaryActivity.TAB_FAVORITES);
		Main.waitFor(() -> Main.words(fav).equals(Arrays.asList("Red", "Rice")));
		rowButton(fav, "Red", R.id.del);
		// Deleting from Favorites must also clear the word's favourite state in the database.
		Main.waitFor(() -> Main.words(fav).equals(Arrays.asList("Rice")) && !DictionaryUtils.isFavorite(db, "Red"));

		RecyclerView log = Main.tab(a, DictionaryActivity.TAB_LOG_VIEW);
		Main.waitFor(() -> Main.words(log).equals(Arrays.asList("Above", "Abate")));
	}
}
