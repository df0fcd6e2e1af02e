/*
 * Tests for the main screen's Modify Word dialog and the word tab's custom search. stored reads a
 * row straight from the words table, so the test checks what the dialog wrote rather than what the
 * screen shows. dialog and click find the latest dialog and press a view by its text. leads
 * compares the top of the list on screen with an expected prefix. SearchTabsTest reuses dialog,
 * click and leads.
 */
package com.tithi.android.kannada.lists;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import database.WordDatabase;

/** The main screen's "Modify Word" dialog and the word tab's custom search. */
@RunWith(RobolectricTestRunner.class)
public class EditAndFilterTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	static String stored(String word) {
		WordDatabase db = DictionaryUtils.openDatabase(TestApp.context());
		// try-with-resources closes the cursor even when the query returns no row.
		try (Cursor c = db.getDatabase().rawQuery("select meaning, add_update, idioms from words where word=?", new String[]{word})) {
			// Joins meaning, add_update and idioms, for example "ಸೂರ್ಯೋದಯ|0|1"; returns null when
			// no row has that word.
			return c.moveToFirst() ? c.getString(0) + "|" + c.getInt(1) + "|" + c.getString(2) : null;
		}
	}

	static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	static void click(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches views whose text contains the given string, ignoring case, and
		// the first match is clicked; an empty result throws IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	@Test
	public void modifyWordAddsEditsAndRefusesEmpty() throws Exception {
		DictionaryActivity a = Main.start();
		a.onAddOrEditClick(null);
		Main.idle();
		// Both fields are looked up once and reused, so every later step must act on this same
		// dialog.
		EditText word = dialog().findViewById(R.id.et_word), meaning = dialog().findViewById(R.id.et_meaning);

		word.setText("sunrise");
		dialog().findViewById(R.id.tv_add).performClick();
		Main.idle();
		// A word without a meaning must not be stored; the lookup uses "Sunrise" because a saved
		// entry is expected to be capitalised.
		assertEquals(null, stored("Sunrise"));

		meaning.setText("ಸೂರ್ಯೋದಯ");
		((android.widget.Spinner) dialog().findViewById(R.id.spinner)).setSelection(1);
		dialog().findViewById(R.id.tv_add).performClick();
		// Selecting spinner position 1 is expected to give idioms 1, and an add stores add_update
		// 0.
		Main.waitFor(() -> "ಸೂರ್ಯೋದಯ|0|1".equals(stored("Sunrise")));

		word.setText("Rice");
		meaning.setText("ಅಕ್ಕಿ, ಭತ್ತ");
		dialog().findViewById(R.id.tv_update).performClick();
		// An update must set add_update to 1; the idioms column is not checked here.
		Main.waitFor(() -> stored("Rice").startsWith("ಅಕ್ಕಿ, ಭತ್ತ|1|"));
	}

	/** Whether the list on screen starts with the words (as far as both go), in order. */
	static boolean leads(RecyclerView rv, int id, List<String> words) {
		Main.layout(rv);
		List<String> shown = Main.rows(rv, id);
		// Only the overlap is compared: shown [Abate, Aberration, Above] against [Abate,
		// Aberration] gives n = 2 and true, while an empty list on screen gives false.
		int n = Math.min(shown.size(), words.size());
		return n > 0 && shown.subList(0, n).equals(words.subList(0, n));
	}

	@Test
	public void customSearchEachMode() throws Exception {
		DictionaryActivity a = Main.start();
		RecyclerView rv = Main.tab(a, DictionaryActivity.TAB_SEARCH_WORD);
		Main.waitFor(() -> Main.rows(rv, R.id.text_view_1).size() > 2);
		// field, text, ticked boxes, the words found: holding "ri", starting with "ab", ending with "ful",
		// starting or ending with "re", and meanings starting with "ಮೇ" (listed by meaning, the word beside it)
		String[][] cases = {{"word", "ri", "Contains", "Brinjal,Drink,Friend,Gregarious,Rice,River,Turmeric,Write"},
				{"word", "ab", "Prefix", "Abate,Aberration,Above,Abundant"}, {"word", "ful", "Suffix", "Beautiful"},
				{"word", "re", "Prefix,Suffix", "Austere,Before,Fire,Obscure,Read,Red,Reluctant"},
				{"meaning", "ಮೇ", "Prefix", "Goat,On,Above"}};
		// Each case opens the filter sheet again from the footer, ticks its boxes, types the text
		// and applies the filter.
		for (String[] c : cases) {
			Main.footer(rv, R.id.text_3);
			View d = dialog();
			for (String box : c[2].split(",")) {
				click(d, box);
			}
			((EditText) d.findViewById(c[0].equals("word") ? R.id.et_word : R.id.et_meaning)).setText(c[1]);
			click(d, "Apply filter");
			TextView count = d.findViewById(R.id.tv_search);
			List<String> words = Arrays.asList(c[3].split(","));
			Main.waitFor(() -> count.getText().toString().equals(words.size() + " Search Result"));
			a.onCloseBottomSheet(null);
			// The meaning case lists by meaning with the word beside it, so its words are read
			// from text_view_2.
			int shown = c[0].equals("word") ? R.id.text_view_1 : R.id.text_view_2;
			// The adapter must hold one item more than the matches, for example 5 items for the
			// four "ab" words.
			Main.waitFor(() -> rv.getAdapter().getItemCount() == words.size() + 1 && leads(rv, shown, words));
		}
	}
}
