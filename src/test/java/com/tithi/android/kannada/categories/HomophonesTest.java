/*
 * Opens HomophonesActivity through WordBookActivity's drawer and checks the grouped word list. It
 * covers the first group and its glosses, narrowing by a letter of the A-Z bar, the empty message
 * for a letter without groups, and the switch to homonyms. Screens does the starting and polling,
 * and CategoryListTest.firstRow waits for the first loaded row.
 */
package com.tithi.android.kannada.categories;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.activity.WordBookActivity;
import com.solrivo.android.module_ocr.activity.HomophonesActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Homophones and homonyms: their word groups, filtered by the A-Z bar's letter. */
@RunWith(RobolectricTestRunner.class)
public class HomophonesTest {
	static String text(View root, int id) {
		// A missing id or a view that is not a TextView throws, which fails the test.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void listsGroupsByLetterAndSwitchesToHomonyms() throws Exception {
		TestApp.firstRunDone();
		WordBookActivity book = Screens.start(WordBookActivity.class, new Intent(TestApp.context(), WordBookActivity.class));
		// The drawer row is found by its "onHomophones" tag. Any download prompt it raises is
		// accepted.
		Screens.drawer(book, "onHomophones");
		Intent intent = Screens.started(book);
		assertEquals(HomophonesActivity.class.getName(), intent.getComponent().getClassName());
		HomophonesActivity a = Screens.start(HomophonesActivity.class, intent);
		assertEquals("Homophones", text(a.getWindow().getDecorView(), R.id.title));
		RecyclerView list = a.findViewById(R.id.rv);
		View first = CategoryListTest.firstRow(a);
		assertEquals("Bare, Bear", text(first, R.id.text_view_1));
		// A group's second line pairs each word with its gloss, separated by a colon, with groups
		// of pairs separated by semicolons.
		assertEquals("bare: ಬರಿ; bear: ಕರಡಿ", text(first, R.id.text_view_2));

		RecyclerView letters = a.findViewById(R.id.english_char_layout);
		Screens.row(letters, 18, "S").performClick();
		// The filter result arrives after the tap, so the item count is polled instead of asserted
		// at once.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
		assertEquals("Sea, See", text(CategoryListTest.firstRow(a), R.id.text_view_1));
		assertEquals(View.GONE, a.findViewById(R.id.empty).getVisibility());

		Screens.row(letters, 25, "Z").performClick();
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
		// The letter is appended directly after the colon in the empty message. The adapter still
		// reports one item while the empty view is visible.
		assertEquals("No word found starting with :Z", text(a.getWindow().getDecorView(), R.id.empty));
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty).getVisibility());

		// the verb icon switches to the homonyms, all of them again
		a.findViewById(R.id.verb).performClick();
		assertEquals("Homonyms", text(a.getWindow().getDecorView(), R.id.title));
		assertEquals("Bank", text(CategoryListTest.firstRow(a), R.id.text_view_1));
		// After the switch the letter filter no longer applies, and all 11 homonym items are
		// listed.
		assertEquals(11, list.getAdapter().getItemCount());
	}
}
