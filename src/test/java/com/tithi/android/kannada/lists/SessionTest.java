/*
 * Drives the session screen under Robolectric and checks the result in the word database. A new
 * session tags later history rows. Closing it leaves new rows with session id -1, and deleting it
 * resets its rows to -1. The history tab's filter offers a session made while that tab was already
 * open. newSession builds SessionActivity and creates a session through its name dialog, and
 * sessionOf reads back which session a saved word landed in.
 */
package com.tithi.android.kannada.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.app.Dialog;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.SessionActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import database.WordDatabase;

/** Sessions group the history: create one, it is active for new lookups, close it, delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SessionTest {
	@Before
	public void setUp() {
		// Every test starts past the first run, so the screens open as they do once the terms were
		// accepted.
		TestApp.firstRunDone();
	}

	/**
	 * Returns session_id from the first wn_history_new row for the word, so the word must already
	 * be saved to history; the cursor is closed by try-with-resources.
	 */
	static long sessionOf(WordDatabase db, String word) {
		try (Cursor c = db.getDatabase().rawQuery("select session_id from wn_history_new where word=?", new String[]{word})) {
			c.moveToFirst();
			return c.getLong(0);
		}
	}

	/** Opens the session screen and makes a session through its button and name dialog. */
	static SessionActivity newSession(String name) throws Exception {
		// The window must gain focus as well as finish setup, and the list's adapter is waited for
		// before any click.
		SessionActivity a = Robolectric.buildActivity(SessionActivity.class, new Intent(TestApp.context(), SessionActivity.class))
				.setup().windowFocusChanged(true).get();
		Main.waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv)).getAdapter() != null);
		// The first Button found under the drawer layout is taken as the new-session button.
		Main.find(a.findViewById(R.id.drawer_layout), android.widget.Button.class).performClick();
		Main.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		Main.find(dialog, EditText.class).setText(name);
		// Only the positive action is clicked; callers wait for the name to appear themselves.
		dialog.findViewById(Dialog.ACTION_POSITIVE).performClick();
		return a;
	}

	@Test
	public void createActivateCloseAndDeleteASession() throws Exception {
		SessionActivity a = newSession("Movie");
		RecyclerView rv = a.findViewById(R.id.rv);
		TextView current = a.findViewById(R.id.current_session);
		// Creation is confirmed in two places: the current-session label and a laid-out row of the
		// list.
		Main.waitFor(() -> "Movie".equals(current.getText().toString()) && Main.layout(rv).contains("Movie"));

		WordDatabase db = DictionaryUtils.openDatabase(TestApp.context());
		DictionaryUtils.saveWord("Rice", "ಅಕ್ಕಿ", db, TestApp.context());
		long id = sessionOf(db, "Rice");
		// A word saved now carries the active session's id, and exactly one bsession row has that
		// id.
		assertEquals(1, DictionaryUtils.countRows(db, "bsession", " where _id=" + id));

		// the menu's "Close Active Session" (an AppCompat popup, which Robolectric does not track)
		a.onCloseSession(null);
		assertEquals("No Active Session", current.getText().toString());
		DictionaryUtils.saveWord("River", "ನದಿ", db, TestApp.context());
		// -1 marks a history row saved while no session was active.
		assertEquals(-1, sessionOf(db, "River"));

		// Lays the list out first so its first child, the Movie row, exists to be clicked.
		Main.layout(rv);
		rv.getChildAt(0).findViewById(R.id.delete).performClick();
		Main.waitFor(() -> DictionaryUtils.countRows(db, "bsession", "") == 0);
		// Deleting the session also resets the session id of Rice's row to -1.
		assertEquals(-1, sessionOf(db, "Rice"));
	}

	@Test
	public void aSessionMadeWhileTheHistoryTabIsOpenIsOfferedByItsFilter() throws Exception {
		// The main screen and its history tab are built before the session exists, so the filter
		// must pick up a session made afterwards.
		DictionaryActivity main = Main.start();
		RecyclerView history = Main.tab(main, DictionaryActivity.TAB_HISTORY);
		SessionActivity a = newSession("Movie");
		TextView current = a.findViewById(R.id.current_session);
		Main.waitFor(() -> "Movie".equals(current.getText().toString()));
		DictionaryUtils.saveWord("Rice", "ಅಕ್ಕಿ", DictionaryUtils.openDatabase(TestApp.context()), TestApp.context());

		// The filter opens from the history list's footer; its entry shows the session name with
		// its word count, 1 after saving Rice.
		Main.footer(history, R.id.text_1);
		Main.choose("Movie (1)");
		// Choosing the session narrows the history list to exactly its one word.
		Main.waitFor(() -> Main.words(history).equals(java.util.Arrays.asList("Rice")));
	}
}
