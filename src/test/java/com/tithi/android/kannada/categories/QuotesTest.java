/*
 * Opens QuotesActivity from the drawer and works its ExpandableListView: keyword groups, expanding
 * and collapsing, bookmarking and listening through a quote's popup menu, and regrouping by author
 * through the filter dialog. A second test checks that the home screen's quote of the day is a row
 * of the quotes table. Popups and dialogs are reached with inTopWindow, which searches the most
 * recently added window's view tree; WordFinderTest reuses it.
 */
package com.tithi.android.kannada.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.QuotesActivity;
import com.solrivo.android.main.activity.WordBookActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The quotes screen: the shipped quotes by keyword, a bookmark, the author groups, listening. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
	/** The shown view of the list's flat position (group or quote row). */
	static View shown(ExpandableListView list, int flatPosition) throws InterruptedException {
		// The list's children are only the visible rows, so the flat position is offset by the
		// first visible position. The wait covers a list that is not yet laid out.
		Screens.waitFor(() -> list.getChildAt(flatPosition - list.getFirstVisiblePosition()) != null);
		return list.getChildAt(flatPosition - list.getFirstVisiblePosition());
	}

	static String quote(View row) {
		return ((TextView) row.findViewById(R.id.text_view_1)).getText().toString();
	}

	/** The view of the text in the window added last (a popup, a dialog). */
	public static View inTopWindow(String text) {
		// WindowManagerGlobal's private mViews list holds every window's root view, in the order
		// added. It is read by reflection.
		List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
				ReflectionHelpers.loadClass(QuotesTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
		// The last root view is the newest window, such as a just-opened popup or dialog. An empty
		// list throws here.
		return find(windows.get(windows.size() - 1), text);
	}

	static View find(View view, String text) {
		// The search is depth-first in child order and returns the first TextView whose whole text
		// equals the argument, or null.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}

	/** Taps the quote row: its popup menu's entry. */
	static void onQuote(ExpandableListView list, int flatPosition, String entry) throws InterruptedException {
		View row = shown(list, flatPosition);
		// performItemClick runs the list's item listener as a tap would, which opens the quote's
		// popup. The idle lets the popup show before it is searched.
		list.performItemClick(row, flatPosition, list.getItemIdAtPosition(flatPosition));
		Screens.idle();
		View item = inTopWindow(entry);
		assertNotNull(entry, item);
		// the entry's row in the popup's list
		while (!(item.getParent() instanceof android.widget.AdapterView)) item = (View) item.getParent();
		android.widget.AdapterView<?> menu = (android.widget.AdapterView<?>) item.getParent();
		// The popup's item listener receives the entry's position within the popup list.
		menu.performItemClick(item, menu.getPositionForView(item), 0);
		Screens.idle();
	}

	@Test
	public void browsesBookmarksGroupsByAuthorAndSpeaks() throws Exception {
		TestApp.firstRunDone();
		WordBookActivity book = Screens.start(WordBookActivity.class, new Intent(TestApp.context(), WordBookActivity.class));
		Screens.drawer(book, "onQuoteClick");
		QuotesActivity a = Screens.start(QuotesActivity.class, Screens.started(book));
		ExpandableListView list = a.findViewById(R.id.list_song_expandable);
		// keyword groups; the first one opens with its quotes
		assertEquals(16, list.getExpandableListAdapter().getGroupCount());
		assertEquals("dream", ((TextView) shown(list, 0)).getText().toString());
		Screens.waitFor(() -> list.getChildCount() > 1 && quote(list.getChildAt(1)).startsWith("All our dreams"));

		// "dream" closes, "life" opens with the two quotes that have the word
		shown(list, 0).performClick();
		TextView life = (TextView) shown(list, 1);
		assertEquals("life", life.getText().toString());
		life.performClick();
		// Flat position 2 is the first quote of "life", because "dream" is collapsed to position 0
		// and "life" sits at 1.
		Screens.waitFor(() -> list.isGroupExpanded(1) && list.getChildCount() > 3
				&& quote(list.getChildAt(2)).equals("The unexamined life is not worth living."));
		assertEquals("Socrates", ((TextView) list.getChildAt(2).findViewById(R.id.text_view_2)).getText().toString());

		onQuote(list, 2, "Add to Favorites");
		// The bookmark is written outside the click, so the database is polled until exactly one
		// Socrates quote has bookmark=1.
		Screens.waitFor(() -> DictionaryUtils.openDatabase(TestApp.context())
				.rawQuery("select _id from quotes where bookmark=1 and author='Socrates'").getCount() == 1);

		onQuote(list, 2, "Listen");
		TextToSpeech tts = ReflectionHelpers.getField(a, "textToSpeech");
		// The spoken text is the quote, a blank line, four spaces, then the author.
		assertEquals("The unexamined life is not worth living.\n\n    Socrates", shadowOf(tts).getLastSpokenText());

		// Filter -> By Author: one group per author, the blank author last as "Unknown"
		shadowOf(a).clickMenuItem(R.id.filter_quote);
		Screens.idle();
		inTopWindow("By Author").performClick();
		// "By Author" only selects the option; "OK" applies it.
		inTopWindow("OK").performClick();
		Screens.idle();
		assertEquals("Albert Einstein", ((TextView) shown(list, 0)).getText().toString());
		assertEquals(19, list.getExpandableListAdapter().getGroupCount());
		// The group view is built straight from the adapter with no convert view, because group 18
		// may be off screen. 19 groups mean index 18 is the last.
		assertEquals("Unknown", ((TextView) list.getExpandableListAdapter().getGroupView(18, false, null, list)).getText().toString());
		list.setSelectedGroup(17);
		// setSelectedGroup scrolls group 17 into view, and its flat position is then looked up for
		// shown.
		int at = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(17));
		TextView shakespeare = (TextView) shown(list, at);
		assertEquals("William Shakespeare", shakespeare.getText().toString());
		shakespeare.performClick();
		Screens.waitFor(() -> list.isGroupExpanded(17));
		// Expanding "William Shakespeare" shows his 4 quotes.
		assertEquals(4, list.getExpandableListAdapter().getChildrenCount(17));
	}

	@Test
	public void homeCardShowsAQuoteOfTheDayFromTheQuotes() throws Exception {
		TestApp.firstRunDone();
		// the home cards come after the first 20 launches (k106)
		l_2.S(TestApp.context(), 21, "k106");
		// A launcher intent starts DictionaryActivity as the home screen would.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(TestApp.context(), DictionaryActivity.class));
		Screens.start(DictionaryActivity.class, launch);
		// the quote card's quote of the day (b1 id, b2 text, b3 author) is picked from the quotes
		Screens.waitFor(() -> l_2.z(TestApp.context(), "b2", null) != null);
		// The id read under "b1" selects a quotes row. Its quote and author must equal the values
		// read under "b2" and "b3".
		Cursor shipped = DictionaryUtils.openDatabase(TestApp.context())
				.rawQuery("select quote, author from quotes where _id=" + l_2.t(TestApp.context(), 0, "b1"));
		// moveToFirst fails the test if no quotes row has that id.
		assertTrue(shipped.moveToFirst());
		assertEquals(shipped.getString(0), l_2.z(TestApp.context(), "b2", null));
		assertEquals(shipped.getString(1), l_2.z(TestApp.context(), "b3", null));
	}
}
