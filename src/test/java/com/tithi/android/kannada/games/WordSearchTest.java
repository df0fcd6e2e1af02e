package com.tithi.android.kannada.games;

import static com.tithi.android.kannada.games.WordFinderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrivo.android.main.activity.WordSearchActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.wordsearch.PlayerNameInputActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wordsearch.WordSearchView;
import wordsearch.model.PlacedWord;
import wordsearch.model.WordGrid;

/** Word Search: a game on a chosen topic and difficulty, its record with the player's name and the records page. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {
	private static final List<String> FOOD = Arrays.asList("BREAD", "MILK", "SALT", "SUGAR", "WATER");

	/** Taps the row showing the text, as a finger does (the option rows act on a short still touch). */
	private static void tap(Activity a, String text) {
		ArrayList<View> views = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		View row = (View) views.get(0).getParent();
		long t = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view's grid (under Robolectric a SurfaceView gets no surface, so the test draws it). */
	private static WordGrid draw(WordSearchView view) throws Exception {
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		Method m = WordSearchView.class.getDeclaredMethod("getGrid");
		m.setAccessible(true);
		return (WordGrid) m.invoke(view);
	}

	private static void drag(View view, Rect from, Rect to) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY(), 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to.centerX(), to.centerY(), 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playsAGameAndSavesTheRecord() throws Exception {
		TestApp.firstRunDone();
		WordSearchActivity a = Robolectric.buildActivity(WordSearchActivity.class,
				new Intent(TestApp.context(), WordSearchActivity.class)).setup().windowFocusChanged(true).get();
		// The menu shows once the topics are read from the Category table.
		waitFor(() -> a.findViewById(R.id.topic) != null && "Education".contentEquals(((TextView) a.findViewById(R.id.topic)).getText()));

		// Topic "Food" and difficulty "Very easy" (6 columns) from their option lists.
		a.findViewById(R.id.temaSurface).performClick();
		tap(a, "Food");
		assertEquals("Food", ((TextView) a.findViewById(R.id.topic)).getText().toString());
		a.findViewById(R.id.dificultatSurface).performClick();
		tap(a, "Very easy");
		assertEquals("VERY EASY", ((TextView) a.findViewById(R.id.eDificultat)).getText().toString());

		a.findViewById(R.id.btnPlay).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WordSearchView view = (WordSearchView) ((ViewGroup) a.findViewById(R.id.surface)).getChildAt(0);
		WordGrid grid = draw(view);
		waitFor(() -> grid.ready);
		draw(view);
		assertEquals(6, grid.width);
		// Every hidden word is a Food word, and its letters run from its start cell to its end cell.
		assertTrue(grid.placed.length >= 2);
		for (PlacedWord w : grid.placed) {
			assertTrue(w.text, FOOD.contains(w.text));
			assertEquals(w.text, grid.getLetters(new wordsearch.model.Selection(w.startX, w.startY, w.endX, w.endY)));
		}

		// Dragging over each word marks it found; the last one ends the game and asks for a name.
		for (PlacedWord w : grid.placed) {
			assertFalse(w.found);
			drag(view, grid.cells[w.startX][w.startY], grid.cells[w.endX][w.endY]);
			assertTrue(w.text, w.found);
		}
		assertEquals(0, grid.remaining);
		waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(PlayerNameInputActivity.class.getName(), ask.getComponent().getClassName());

		// An empty name is refused; "Asha" is returned to the game (result 1).
		PlayerNameInputActivity p = Robolectric.buildActivity(PlayerNameInputActivity.class, ask).setup().get();
		ViewGroup form = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
		EditText name = (EditText) form.getChildAt(1);
		Button save = (Button) form.getChildAt(2);
		save.performClick();
		assertFalse(p.isFinishing());
		name.setText("Asha");
		save.performClick();
		assertTrue(p.isFinishing());
		shadowOf(a).receiveResult(ask, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());

		// The record is saved under topic 1 and the records page lists it.
		waitFor(() -> {
			ArrayList<View> found = new ArrayList<>();
			a.getWindow().getDecorView().findViewsWithText(found, "Asha", View.FIND_VIEWS_WITH_TEXT);
			return found.size() == 1;
		});
		try (Cursor c = DictionaryUtils.openDatabase(a).rawQuery(
				"select name, difficult_level from wrd_search join usertbl on usertbl._id = user_id where topic = 1")) {
			assertTrue(c.moveToFirst());
			assertEquals("Asha", c.getString(0));
			assertEquals(0, c.getInt(1));
			assertFalse(c.moveToNext());
		}
	}
}
