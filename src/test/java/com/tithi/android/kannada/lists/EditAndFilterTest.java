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
		try (Cursor c = db.getDatabase().rawQuery("select meaning, add_update, idioms from words where word=?", new String[]{word})) {
			return c.moveToFirst() ? c.getString(0) + "|" + c.getInt(1) + "|" + c.getString(2) : null;
		}
	}

	static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	static void click(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void modifyWordAddsEditsAndRefusesEmpty() throws Exception {
		DictionaryActivity a = Main.start();
		a.onAddOrEditClick(null);
		Main.idle();
		EditText word = dialog().findViewById(R.id.et_word), meaning = dialog().findViewById(R.id.et_meaning);

		word.setText("sunrise");
		dialog().findViewById(R.id.tv_add).performClick();
		Main.idle();
		assertEquals(null, stored("Sunrise"));

		meaning.setText("ಸೂರ್ಯೋದಯ");
		((android.widget.Spinner) dialog().findViewById(R.id.spinner)).setSelection(1);
		dialog().findViewById(R.id.tv_add).performClick();
		Main.waitFor(() -> "ಸೂರ್ಯೋದಯ|0|1".equals(stored("Sunrise")));

		word.setText("Rice");
		meaning.setText("ಅಕ್ಕಿ, ಭತ್ತ");
		dialog().findViewById(R.id.tv_update).performClick();
		Main.waitFor(() -> stored("Rice").startsWith("ಅಕ್ಕಿ, ಭತ್ತ|1|"));
	}

	@Test
	public void customSearchPrefixContainsAndSuffix() throws Exception {
		DictionaryActivity a = Main.start();
		RecyclerView rv = Main.tab(a, DictionaryActivity.TAB_SEARCH_WORD);
		Main.waitFor(() -> Main.rows(rv, R.id.text_view_1).size() > 2);
		// the words holding "ri", starting with "ab", ending with "ful"
		String[][] cases = {{"ri", "cb_contains", "Brinjal,Drink,Friend,Gregarious,Rice,River,Turmeric,Write"},
				{"ab", "cb_prefix", "Abate,Aberration,Above,Abundant"}, {"ful", "cb_suffix", "Beautiful"}};
		for (String[] c : cases) {
			Main.footer(rv, R.id.text_3);
			View d = dialog();
			((android.widget.CompoundButton) d.findViewById(R.id.cb_contains)).setChecked(false);
			((android.widget.CompoundButton) d.findViewById(c[1].equals("cb_contains") ? R.id.cb_contains : c[1].equals("cb_prefix") ? R.id.cb_prefix : R.id.cb_suffix)).setChecked(true);
			((EditText) d.findViewById(R.id.et_word)).setText(c[0]);
			click(d, "Apply filter");
			TextView count = d.findViewById(R.id.tv_search);
			int n = c[2].split(",").length;
			Main.waitFor(() -> count.getText().toString().startsWith(String.valueOf(n) + " "));
			a.onCloseBottomSheet(null);
			Main.waitFor(() -> rv.getAdapter().getItemCount() == n + 1 && Main.rows(rv, R.id.text_view_1).size() > 0
					&& Arrays.asList(c[2].split(",")).containsAll(Main.rows(rv, R.id.text_view_1)));
		}
	}
}
