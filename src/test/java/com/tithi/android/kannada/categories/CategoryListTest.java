/*
 * Drives CategoryActivity under Robolectric with the "category" and "title" extras the app uses,
 * and checks the word rows: speaking, sharing, adding and removing favourites, and on the verbs
 * list the letter bar, the row style and paging. Each test opens a screen with open and then
 * blocks in firstRow until the adapter's second child holds a loaded word. Favourite state is read
 * back from the app database on every poll, because the screen writes it outside the test's call.
 * The favourites list and the verbs list are opened through the same open helper, using the
 * category keys "f" and "v".
 */
package com.tithi.android.kannada.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivitySettingListItem;
import com.solrivo.android.main.activity.CategoryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A category's word list: rows that speak, share and keep favourites; the verbs list's letters and row style. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	/** Opened as DBhandlerActivity.openCategory opens it (the word book, the drawer). */
	static CategoryActivity open(String category, String title) throws InterruptedException {
		// The category key picks the rows, and the title is what the toolbar's R.id.title shows.
		// The tests pass "0", "f" and "v" as keys.
		Intent intent = new Intent(TestApp.context(), CategoryActivity.class)
				.putExtra("category", category).putExtra("title", title);
		// Screens.start returns only after the main looper has run well past the screen's delayed
		// setup, so the list and speech engines exist by then.
		return Screens.start(CategoryActivity.class, intent);
	}

	/** The first word row of the list, once loaded. */
	static View firstRow(Activity a) throws InterruptedException {
		RecyclerView rv = a.findViewById(R.id.rv);
		// Child 0 is skipped. The wait needs child 1 to sit at adapter position 1, and its word
		// must not match "|Text view 1". That pattern matches exactly two strings: the empty
		// string and the layout's placeholder text.
		Screens.waitFor(() -> rv.getChildCount() > 1 && rv.getChildAdapterPosition(rv.getChildAt(1)) == 1
				&& !word(rv.getChildAt(1)).matches("|Text view 1"));
		return rv.getChildAt(1);
	}

	static String word(View row) {
		TextView word = row.findViewById(R.id.text_view_1);
		// A row without text_view_1 reads as an empty string, which firstRow's wait treats as not
		// yet loaded.
		return word == null ? "" : word.getText().toString();
	}

	static boolean favorite(String word) {
		// The database is opened on each call, so a polling wait sees writes that land after the
		// click returns.
		return DictionaryUtils.isFavorite(DictionaryUtils.openDatabase(TestApp.context()), word);
	}

	@Test
	public void topicListRowsSpeakShareAndKeepFavorites() throws Exception {
		CategoryActivity a = open("0", "Education");
		View row = firstRow(a);
		assertEquals("Book", word(row));
		Screens.waitFor(() -> "Education".equals(((TextView) a.findViewById(R.id.title)).getText().toString()));

		row.findViewById(R.id.mic).performClick();
		// The English engine is taken from the activity's ttsEnglish field by reflection, and its
		// shadow records the last text passed to speak.
		TextToSpeech english = ReflectionHelpers.getField(a, "ttsEnglish");
		assertEquals("Book", shadowOf(english).getLastSpokenText());

		row.findViewById(R.id.share).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		// The share sheet's content is laid out only after the looper runs, so idle comes before
		// its text is searched.
		Screens.idle();
		assertTrue(Screens.hasText(sheet.getWindow().getDecorView(), "Book"));
		sheet.dismiss();

		row.findViewById(R.id.add).performClick();
		assertEquals("\"Book\" added to favorite", ShadowToast.getTextOfLatestToast());
		// The favourite is stored asynchronously, so the database is polled rather than read once.
		Screens.waitFor(() -> favorite("Book"));

		// the drawer's favourites list (category "f") shows it, and its remove button drops it
		CategoryActivity favorites = open("f", "Favorites");
		View favoriteRow = firstRow(favorites);
		assertEquals("Book", word(favoriteRow));
		// Removing from the favourites screen must clear the same stored flag that the add button
		// set on the Education list.
		favoriteRow.findViewById(R.id.del).performClick();
		Screens.waitFor(() -> !favorite("Book"));
	}

	@Test
	public void verbsListJumpsToLetterAndTakesRowStyle() throws Exception {
		CategoryActivity a = open("v", "Verbs");
		View row = firstRow(a);
		assertEquals("Abate", word(row));
		// The three verb forms are joined by two spaces, a bar and two spaces.
		assertEquals("abates  |  abated  |  abating", ((TextView) row.findViewById(R.id.verb1)).getText().toString());

		RecyclerView letters = a.findViewById(R.id.english_char_layout);
		assertEquals(View.VISIBLE, letters.getVisibility());
		// The letter bar starts with A at position 0, so position 18 is "S". Tapping it moves the
		// list so that its first word row is the first S verb.
		Screens.row(letters, 18, "S").performClick();
		assertEquals("See", word(firstRow(a)));

		// Sort -> "Setting list" -> a row style; the list comes back in that style
		shadowOf(a).clickMenuItem(R.id.show_sorting_option);
		// The sort option opens a popup whose entry is hard to reach, so the activity's menu
		// callback is called directly with the entry's id.
		a.onMenuItemClick(new RoboMenuItem(R.id.setting_list));
		Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ActivitySettingListItem.class.getName(), next.getComponent().getClassName());
		ActivitySettingListItem styles = Screens.start(ActivitySettingListItem.class, next);
		RecyclerView choices = styles.findViewById(R.id.rv);
		assertEquals(3, choices.getAdapter().getItemCount());
		// Choice 2's verb1 view is tapped. The value read back under "k95" must then be 2, and the
		// style screen must be finishing.
		Screens.row(choices, 2, "Verb1").findViewById(R.id.verb1).performClick();
		assertEquals(2, l_2.t(TestApp.context(), 0, "k95"));
		assertTrue(styles.isFinishing());
		// The result is delivered as cancelled, yet the list must still rebuild in the chosen
		// style, which puts verb1 first among the row's children.
		shadowOf(a).receiveResult(next, Activity.RESULT_CANCELED, null);
		row = firstRow(a);
		assertEquals(0, ((ViewGroup) row).indexOfChild(row.findViewById(R.id.verb1)));
	}

	@Test
	public void verbsListPagesEachVerbOnceInOrder() throws Exception {
		CategoryActivity a = open("v", "Verbs");
		firstRow(a);
		RecyclerView rv = a.findViewById(R.id.rv);
		// scrolled down row by row, the next pages (12 verbs each) load as their rows come near
		java.util.List<String> shown = new java.util.ArrayList<>();
		// Positions 1 to 36 cover three pages of 12. The expected list fails if a page join
		// repeats or skips a verb.
		for (int p = 1; p <= 36; p++) {
			int position = p;
			rv.scrollToPosition(position);
			Screens.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null
					&& !word(rv.findViewHolderForAdapterPosition(position).itemView).matches("|Loading....|Text view 1"));
			shown.add(word(rv.findViewHolderForAdapterPosition(position).itemView));
		}
		assertEquals(java.util.Arrays.asList("Abate", "Begin", "Buy", "Close", "Come", "Conceal", "Death", "Diminish",
				"Drink", "Eat", "Farmer", "Fear", "Give", "Go", "Help", "Judge", "Know", "Knowledge", "Learn", "Life",
				"Love", "Open", "Rain", "Read", "Run", "See", "Sell", "Sing", "Sleep", "Speak", "Student", "Take",
				"Teacher", "Walk", "Work", "Write"), shown);
	}
}
