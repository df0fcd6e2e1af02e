/*
 * Plays one full Word Search round under Robolectric. It picks a topic and difficulty from the
 * menu and starts play. It then tells the game view's holder callbacks that the surface exists, so
 * the game draws through the shadowed holder and its clock runs, and drags over every placed word.
 * After the last word it takes the name prompt the game started, hands that prompt's result back
 * to the game, and checks both the records page and the row in the wrd_search table. The shadow,
 * the reflective grid getter and the touch helpers all serve the single test, and waitFor polls
 * for work that finishes later.
 */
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrivo.android.main.activity.WordSearchActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.wordsearch.PlayerNameInputActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import wordsearch.WordSearchView;
import wordsearch.model.PlacedWord;
import wordsearch.model.WordGrid;

/** Word Search: a game on a chosen topic and difficulty, its record with the player's name and the records page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WordSearchTest.ShadowDrawnSurface.class)
public class WordSearchTest {
	/**
	 * A SurfaceView whose surface exists, as on a device: lockCanvas gives a canvas (one caller at a
	 * time until unlockCanvasAndPost). Robolectric's own holder gives none, and the game's clock only
	 * runs once a frame has been drawn.
	 */
	@Implements(SurfaceView.class)
	public static class ShadowDrawnSurface extends ShadowSurfaceView {
		/**
		 * One holder per shadowed view, so getHolder always returns the same object; the test
		 * casts it to FakeSurfaceHolder to reach the callbacks registered on it.
		 */
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			// ReentrantLock lets the locking thread lock again, while a lockCanvas from another
			// thread blocks until the holder unlocks.
			final ReentrantLock lock = new ReentrantLock();
			Bitmap bitmap;

			@Override
			public Canvas lockCanvas() {
				lock.lock();
				// The bitmap is made on the first lock from the view's size at that moment and
				// reused for every later frame, so a later change of size is not reflected.
				if (bitmap == null) bitmap = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
				// Each call wraps the same bitmap in a new Canvas, so every frame draws over the
				// previous one.
				return new Canvas(bitmap);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
				// Only the lock is released and nothing is shown anywhere; ReentrantLock throws
				// IllegalMonitorStateException if the calling thread does not hold the lock.
				lock.unlock();
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			// Robolectric routes getHolder of every SurfaceView through this shadow,
			// WordSearchView included.
			return holder;
		}
	}

	/**
	 * The test checks only that each hidden word belongs to this list, so the grid may use any
	 * subset of it.
	 */
	private static final List<String> FOOD = Arrays.asList("BREAD", "MILK", "SALT", "SUGAR", "WATER");

	/** Taps the row showing the text, as a finger does (the option rows act on a short still touch). */
	private static void tap(Activity a, String text) {
		ArrayList<View> views = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches the TextView itself; its parent row is the one touched. get(0)
		// throws if no view shows the text.
		View row = (View) views.get(0).getParent();
		long t = SystemClock.uptimeMillis();
		// DOWN and UP share one timestamp and the point (5,5), so the row sees a touch of zero
		// length and no movement.
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		// Runs queued main-looper work so the row's handler and anything it posts finish before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * getGrid is reached by reflection; the test keeps the one reference it returns and reads
	 * ready, placed, found and remaining on it as play goes on.
	 */
	private static WordGrid grid(WordSearchView view) throws Exception {
		Method m = WordSearchView.class.getDeclaredMethod("getGrid");
		m.setAccessible(true);
		return (WordGrid) m.invoke(view);
	}

	private static void drag(View view, Rect from, Rect to) {
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp. The finger goes down at the centre of the start
		// cell, moves straight to the centre of the end cell and lifts there, with no moves in
		// between.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY(), 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to.centerX(), to.centerY(), 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playsAGameAndSavesTheRecord() throws Exception {
		TestApp.firstRunDone();
		// windowFocusChanged(true) gives the window focus after setup.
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
		// The chosen option reads "Very easy" but the label shows it upper-cased.
		assertEquals("VERY EASY", ((TextView) a.findViewById(R.id.eDificultat)).getText().toString());

		a.findViewById(R.id.btnPlay).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The game view is read as the first child of the surface container after the play click
		// has been idled.
		WordSearchView view = (WordSearchView) ((ViewGroup) a.findViewById(R.id.surface)).getChildAt(0);
		// The laid-out view gets its surface: the first frame deals the grid and the clock starts.
		ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) view.getHolder();
		// Each registered callback is told by hand that the surface was created, passing the fake
		// holder.
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
		WordGrid grid = grid(view);
		// Waits for both a dealt grid and a clock that has moved past zero.
		waitFor(() -> grid.ready && view.getScore() > 0);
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
			// cells is indexed [x][y] and holds each cell's rectangle in view coordinates; drag
			// uses their centres.
			drag(view, grid.cells[w.startX][w.startY], grid.cells[w.endX][w.endY]);
			assertTrue(w.text, w.found);
		}
		assertEquals(0, grid.remaining);
		// The prompt is started for a result, so the test waits for it with peek, which leaves it
		// queued, and then takes it with get.
		waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(PlayerNameInputActivity.class.getName(), ask.getComponent().getClassName());
		// The clock stopped with the last word: its time (in 1/100 s) is the record's.
		int time = view.getScore();
		// The default of -1 makes a missing TIME extra fail the check.
		assertEquals(time, ask.getIntExtra("TIME", -1));
		// Reading the score again after 50 ms of real time shows the clock no longer advances.
		Thread.sleep(50);
		assertEquals(time, view.getScore());

		// An empty name is refused; "Asha" is returned to the game (result 1).
		PlayerNameInputActivity p = Robolectric.buildActivity(PlayerNameInputActivity.class, ask).setup().get();
		// The form's children are located by position (0 the label, 1 the name field, 2 the save
		// button), so any change to the prompt's layout shifts these indices.
		ViewGroup form = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
		EditText name = (EditText) form.getChildAt(1);
		Button save = (Button) form.getChildAt(2);
		// The expected label uses the same l_2.i0(time, true) text that the records page is
		// searched for below.
		assertEquals("Your time: " + l_2.i0(time, true), ((TextView) form.getChildAt(0)).getText().toString());
		save.performClick();
		assertFalse(p.isFinishing());
		name.setText("Asha");
		save.performClick();
		assertTrue(p.isFinishing());
		// The prompt's result code and data are handed to the game by hand, because the two
		// activities were built separately.
		shadowOf(a).receiveResult(ask, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());

		// The record is saved under topic 1 and the records page lists it with its time.
		waitFor(() -> {
			ArrayList<View> found = new ArrayList<>();
			a.getWindow().getDecorView().findViewsWithText(found, "Asha", View.FIND_VIEWS_WITH_TEXT);
			return found.size() == 1;
		});
		ArrayList<View> shown = new ArrayList<>();
		// Exactly one view may show the formatted time, the one on the saved record's row.
		a.getWindow().getDecorView().findViewsWithText(shown, l_2.i0(time, true), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
		// try-with-resources closes the cursor even when an assertion fails.
		try (Cursor c = DictionaryUtils.openDatabase(a).rawQuery(
				"select name, difficult_level, duration from wrd_search join usertbl on usertbl._id = user_id where topic = 1")) {
			assertTrue(c.moveToFirst());
			assertEquals("Asha", c.getString(0));
			// Difficulty level 0 is what the Very easy game is stored as, and the duration must
			// equal the clock's final value. moveToNext returning false proves topic 1 holds a
			// single record.
			assertEquals(0, c.getInt(1));
			assertEquals(time, c.getInt(2));
			assertFalse(c.moveToNext());
		}
	}
}
