/*
 * Tests for the Word and Meaning tabs, built on the Main and EditAndFilterTest helpers. They cover
 * the alphabetical word list, jumps from the letter index, filtering by typing in the shared
 * auto_text box, and opening a tapped word on the Basic tab. They also check the change to Kannada
 * order. Which order is active is read from whether english_char_layout or bangla_char_layout is
 * visible on the page that holds the list.
 */
package com.tithi.android.kannada.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "Word" and "Meaning" tabs: the dictionary by English word or Kannada meaning. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabsTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	@Test
	public void wordTabListsByWordJumpsToTypedWordAndOpensIt() throws Exception {
		DictionaryActivity a = Main.start();
		RecyclerView rv = Main.tab(a, DictionaryActivity.TAB_SEARCH_WORD);
		// The list's parent page also holds the letter indexes and the footer.
		View page = (View) rv.getParent();
		Main.waitFor(() -> Main.rows(rv, R.id.text_view_1).size() > 2);
		assertEquals("A piece of cake", Main.rows(rv, R.id.text_view_1).get(0));
		// The first row shows the word in text_view_1 and its meaning in text_view_2.
		assertEquals("ಬಹಳ ಸುಲಭದ ಕೆಲಸ", Main.rows(rv, R.id.text_view_2).get(0));

		// the letter index: tapping R jumps to the first R word
		RecyclerView letters = page.findViewById(R.id.english_char_layout);
		Main.tap(letters, R.id.label, "R");
		Main.waitFor(() -> Main.rows(rv, R.id.text_view_1).contains("Rain"));

		AutoCompleteTextView input = a.findViewById(R.id.auto_text);
		input.setText("ri");
		// Rice contains "ri" while Rain does not, so the typed text must keep one and drop the
		// other.
		Main.waitFor(() -> Main.rows(rv, R.id.text_view_1).contains("Rice") && !Main.rows(rv, R.id.text_view_1).contains("Rain"));

		Main.tap(rv, R.id.text_view_1, "Rice");
		ViewPager pager = a.findViewById(R.id.pager);
		Main.waitFor(() -> pager.getCurrentItem() == DictionaryActivity.TAB_BASIC);
		// Tapping a row moves the pager to the Basic tab and sets searchPresenter's query to that
		// word.
		Main.waitFor(() -> "Rice".equals(a.searchPresenter.getTextQuery()));
	}

	@Test
	public void wordTabShownAgainTurnsToKannadaOrderAndItsLetterLeavesACustomSearch() throws Exception {
		DictionaryActivity a = Main.start();
		RecyclerView rv = Main.tab(a, DictionaryActivity.TAB_SEARCH_WORD);
		Main.waitFor(() -> Main.rows(rv, R.id.text_view_1).size() > 2);
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(DictionaryActivity.TAB_HISTORY);
		// Showing the tab a second time is what switches it to Kannada order.
		Main.tab(a, DictionaryActivity.TAB_SEARCH_WORD);
		View page = (View) rv.getParent();
		Main.waitFor(() -> page.findViewById(R.id.bangla_char_layout).getVisibility() == View.VISIBLE
				&& EditAndFilterTest.leads(rv, R.id.text_view_2, java.util.Arrays.asList("Shirt", "Rice")));

		// a custom search lists English words; a Kannada letter then lists by meaning again from that letter
		Main.footer(rv, R.id.text_3);
		View d = EditAndFilterTest.dialog();
		EditAndFilterTest.click(d, "Prefix");
		((android.widget.EditText) d.findViewById(R.id.et_word)).setText("ab");
		EditAndFilterTest.click(d, "Apply filter");
		// These are the four "ab" prefix words from EditAndFilterTest.
		Main.waitFor(() -> ((android.widget.TextView) d.findViewById(R.id.tv_search)).getText().toString().equals("4 Search Result"));
		a.onCloseBottomSheet(null);
		Main.waitFor(() -> EditAndFilterTest.leads(rv, R.id.text_view_1, java.util.Arrays.asList("Abate", "Aberration")));
		Main.tap(page.findViewById(R.id.bangla_char_layout), R.id.label, "ಅ");
		// Tapping the Kannada letter leaves the custom search and lists by meaning again, with
		// Shirt and Rice leading.
		Main.waitFor(() -> EditAndFilterTest.leads(rv, R.id.text_view_2, java.util.Arrays.asList("Shirt", "Rice")));
	}

	@Test
	public void meaningTabTurnsToKannadaOrderWhenKannadaIsTyped() throws Exception {
		DictionaryActivity a = Main.start();
		RecyclerView rv = Main.tab(a, DictionaryActivity.TAB_SEARCH_MEANING);
		View page = (View) rv.getParent();
		Main.waitFor(() -> Main.rows(rv, R.id.text_view_1).size() > 2);
		AutoCompleteTextView input = a.findViewById(R.id.auto_text);
		input.setText("ಅ");
		// the rows now lead with the Kannada meaning, in its order, beside the Kannada letters
		Main.waitFor(() -> page.findViewById(R.id.bangla_char_layout).getVisibility() == View.VISIBLE
				&& Main.rows(rv, R.id.text_view_1).size() > 0 && Main.rows(rv, R.id.text_view_1).get(0).startsWith("ಅ"));
		// While the Kannada letters show, the English letter index is GONE.
		assertEquals(View.GONE, page.findViewById(R.id.english_char_layout).getVisibility());
	}
}
