/*
 * Plays Word Finder through ActivityWordMatching and ScoreActivity. The test waits for the 3x3
 * board and reads the letter trie file the game built. It then traces one non-word and one
 * dictionary word with synthetic touches, checking the score, the found words and the end screen.
 * Saving the result must replace the lowest and oldest row of a full score table and highlight the
 * new row in the score list. A second test checks ScoreActivity's sort by point. Paths are found
 * by searching the board against the same LetterTree the game uses.
 */
package com.tithi.android.kannada.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.activity.ActivityWordMatching;
import com.solrivo.android.main.activity.ScoreActivity;
import com.solrivo.android.main.game.CellGridLayout;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.FlowLayout;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.boggle.LetterTree;

/** Word Finder: a round on the letter grid, its end and the saved score in the score list. */
@RunWith(RobolectricTestRunner.class)
public class WordFinderTest {
	/** Lets the app's worker threads and the main looper run until done (at most 30 s). */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 600 rounds of 50 ms looper time plus a 50 ms sleep. Unlike Screens.waitFor, no
		// idle runs after the last check.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Traces the tiles in order with one finger, as a player does. */
	private static void trace(Activity a, CellGridLayout grid, List<Integer> tiles) {
		int[] at = new int[2];
		// Touches are dispatched to the activity in window coordinates, so each tile's centre
		// inside the grid is offset by the grid's window position.
		grid.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < tiles.size(); i++) {
			View tile = grid.getChildAt(tiles.get(i));
			float x = at[0] + (tile.getLeft() + tile.getRight()) / 2f, y = at[1] + (tile.getTop() + tile.getBottom()) / 2f;
			// The first tile gets a down event, later tiles get moves, and the last also gets an
			// up. A one-tile path gets a down and an up on the same tile.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			a.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			if (i == tiles.size() - 1) a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A path of adjacent tiles spelling a word of the tree, or one spelling a non-word (of two tiles). */
	private static List<Integer> findPath(CellGridLayout grid, int size, LetterTree tree, boolean word) {
		for (int start = 0; start < size * size; start++) {
			List<Integer> path = new ArrayList<>();
			path.add(start);
			if (!word) {
				// The cell is paired with its right neighbour, or its left one on the last column.
				// With size 3, cell 2 pairs with 1 and cell 4 with 5.
				int next = start % size + 1 < size ? start + 1 : start - 1;
				path.add(next);
				// A lookup result with bit 0 clear is not a whole word, so the two-tile path is
				// used as the miss.
				if ((tree.lookup(letters(grid, path)) & 1) == 0) return path;
			} else if (extend(grid, size, tree, path)) {
				return path;
			}
		}
		return null;
	}

	private static boolean extend(CellGridLayout grid, int size, LetterTree tree, List<Integer> path) {
		int r = tree.lookup(letters(grid, path));
		// Bit 0 set with at least three tiles ends the search. Shorter matches are passed over.
		if ((r & 1) != 0 && path.size() > 2) return true;
		// A result below 2 ends this branch; otherwise the unused neighbours are tried.
		if (r < 2) return false;
		int last = path.get(path.size() - 1);
		for (int n = 0; n < size * size; n++) {
			// Neighbours are the unused cells whose row and column each differ by at most one, so
			// diagonals count.
			if (path.contains(n) || Math.abs(n / size - last / size) > 1 || Math.abs(n % size - last % size) > 1) continue;
			path.add(n);
			if (extend(grid, size, tree, path)) return true;
			// Backtracks by dropping the last tile before the next neighbour is tried.
			path.remove(path.size() - 1);
		}
		return false;
	}

	private static String letters(CellGridLayout grid, List<Integer> path) {
		StringBuilder sb = new StringBuilder();
		for (int i : path) sb.append(((TextView) grid.getChildAt(i)).getText());
		// The tiles' letters are lower-cased before the lookup.
		return sb.toString().toLowerCase();
	}

	@Test
	public void playsARoundAndSavesTheScore() throws Exception {
		TestApp.firstRunDone();
		// The drawer's "Word Finder" starts the screen with a plain intent; the window gets focus.
		ActivityWordMatching a = Robolectric.buildActivity(ActivityWordMatching.class,
				new Intent(TestApp.context(), ActivityWordMatching.class)).setup().windowFocusChanged(true).get();
		CellGridLayout grid = a.findViewById(R.id.grid);
		// First use: the trie file is built from the words table, then a 3x3 board is dealt.
		waitFor(() -> grid.getBoard() != null && ((TextView) grid.getChildAt(0)).getText().length() == 1);
		LetterTree tree;
		try (DataInputStream in = new DataInputStream(new FileInputStream(AppConstants.getTreeFilePath(a)))) {
			tree = LetterTree.read(in);
		}
		assertEquals(3, grid.getBoard().getWidth());
		// "05:00" is the round's 300 s.
		assertEquals("05:00", text(a, R.id.remaining_time));
		// A full score table (51 rows): a new score takes the place of the lowest, oldest one.
		for (int i = 0; i < 51; i++) {
			ContentValues v = new ContentValues();
			v.put("user_id", 0);
			v.put("time", i);
			// Rows with time 0 and 1 score 10 and the rest 30. The check below expects only the
			// time-1 row to remain at 10, so the time-0 row is the one replaced.
			v.put("score", i < 2 ? 10 : 30);
			DictionaryUtils.openDatabase(a).insert("wrd_matching", v);
		}

		// A non-word costs ceil(300/60) = 5 points.
		trace(a, grid, findPath(grid, 3, tree, false));
		// The loss is shown signed and padded to four characters.
		assertEquals("-005", text(a, R.id.progress));

		// A dictionary word earns 5 * 5 points and joins the found words (or, the board's last, ends the game).
		List<Integer> path = findPath(grid, 3, tree, true);
		assertNotNull(path);
		// The found-words view shows the word in upper case.
		String word = letters(grid, path).toUpperCase();
		trace(a, grid, path);
		FlowLayout found = a.findViewById(R.id.word_holder);
		// A disabled grid means the word ended the game, so the clock wait and "Game over" tap are
		// skipped.
		if (grid.isEnabled()) {
			// -5 + 25 = 20, shown as "0020".
			assertEquals("0020", text(a, R.id.progress));
			assertEquals(word, ((TextView) found.getChildAt(0)).getText().toString());
			// The clock runs down from 300 s; "Game over" ends the round early.
			waitFor(() -> !text(a, R.id.remaining_time).equals("05:00"));
			click(a, R.string.wire_game_over);
		}
		// The end screen shows 20 points, and the revealed line ends with the one word found.
		assertEquals("20", text(a, R.id.score));
		assertEquals(View.VISIBLE, a.findViewById(R.id.congrats).getVisibility());
		assertTrue(text(a, R.id.revealed).endsWith("1"));

		// "High score" saves the result with the typed player name and opens the score list on it.
		((TextView) a.findViewById(R.id.user_name)).setText("Asha");
		click(a, R.string.wire_high_score);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());
		// "highlighted" carries the saved row's id, which the join with usertbl checks.
		long id = next.getLongExtra("highlighted", -1);
		try (Cursor c = DictionaryUtils.openDatabase(a).rawQuery(
				"select score, found, name from wrd_matching join usertbl on usertbl._id = user_id where wrd_matching._id = " + id)) {
			assertTrue(c.moveToFirst());
			assertEquals(20, c.getInt(0));
			assertEquals(1, c.getInt(1));
			assertEquals("Asha", c.getString(2));
		}
		// After saving, one score-10 row is left, the one with time 1.
		try (Cursor c = DictionaryUtils.openDatabase(a).rawQuery("select time from wrd_matching where score = 10")) {
			assertTrue(c.moveToFirst());
			assertEquals(1, c.getLong(0));
			assertFalse(c.moveToNext());
		}
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class, next).setup().get();
		RecyclerView rv = scores.findViewById(R.id.rv);
		rv.measure(0, 0);
		// measure(0, 0) uses unspecified specs. The 480 by 800 layout gives the list room to
		// create its first rows.
		rv.layout(0, 0, 480, 800);
		// 51 rows: the 51 inserted, one of them replaced by the new score.
		assertEquals(51, rv.getAdapter().getItemCount());
		View row = rv.getChildAt(0);
		assertEquals("Asha", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("20", ((TextView) row.findViewById(R.id.point)).getText().toString());
	}

	@Test
	public void sortsScoresByPointHighestFirst() throws Exception {
		TestApp.firstRunDone();
		// Three saved rounds whose points and words found run in opposite orders.
		int[][] rounds = {{30, 3}, {50, 1}, {10, 5}};
		for (int[] r : rounds) {
			ContentValues v = new ContentValues();
			v.put("user_id", 0);
			v.put("score", r[0]);
			v.put("found", r[1]);
			DictionaryUtils.openDatabase(TestApp.context()).insert("wrd_matching", v);
		}
		// The score list as the game's "Score" button opens it; the toolbar's "Sort", then "Sort by point".
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class,
				new Intent(TestApp.context(), ScoreActivity.class)).setup().get();
		shadowOf(scores).clickMenuItem(R.id.show_sorting_option);
		shadowOf(Looper.getMainLooper()).idle();
		// inTopWindow searches the newest window, here the sort popup.
		View item = com.tithi.android.kannada.categories.QuotesTest.inTopWindow("Sort by point");
		while (!(item.getParent() instanceof android.widget.AdapterView)) item = (View) item.getParent();
		android.widget.AdapterView<?> menu = (android.widget.AdapterView<?>) item.getParent();
		// Clicks through the popup's AdapterView, so its item listener receives the entry's
		// position.
		menu.performItemClick(item, menu.getPositionForView(item), 0);
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView rv = scores.findViewById(R.id.rv);
		rv.measure(0, 0);
		rv.layout(0, 0, 480, 800);
		List<String> points = new ArrayList<>();
		for (int i = 0; i < rv.getChildCount(); i++)
			points.add(((TextView) rv.getChildAt(i).findViewById(R.id.point)).getText().toString());
		assertEquals(List.of("50", "30", "10"), points);
	}

	/** Clicks the button showing the text of the string resource. */
	static void click(Activity a, int textRes) {
		ArrayList<View> views = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(views, a.getString(textRes), View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText can match more than one view, so exactly one match is required before
		// clicking.
		assertEquals(1, views.size());
		views.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
